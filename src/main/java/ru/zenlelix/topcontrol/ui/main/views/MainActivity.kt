/*
 * The main screen has a header with the profile, status, counts and update and logout buttons.
 * Below it sits either the open tasks fragment or the planning pager. setupBinding first sends an
 * unauthorized session back to login. It then installs the fragment, binds the buttons and
 * observes the view model's fields before calling onLoadData, so values arrive after their
 * listeners exist. Counts are reloaded on each resume, and fragments open in the tasks container.
 */
package ru.zenlelix.topcontrol.ui.main.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import java.io.File
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.databinding.ActivityMainBinding
import ru.zenlelix.topcontrol.ui.common.activities.BaseDatabindingActivity
import ru.zenlelix.topcontrol.ui.login.views.LoginActivity
import ru.zenlelix.topcontrol.ui.main.viewmodels.MainViewModel
import ru.zenlelix.topcontrol.ui.navigation.GlobalNavigator
import ru.zenlelix.topcontrol.ui.opened_tasks.views.OpenedTasksFragment
import ru.zenlelix.topcontrol.ui.planning.adapters.PlanningPagerAdapter
import ru.terrakok.cicerone.Navigator

/**
 * Profile, status, counts, updates and logout above two pages: the task list and planning.
 */
class MainActivity : BaseDatabindingActivity<MainViewModel, ActivityMainBinding>() {

    override fun getLayoutId() = R.layout.activity_main

    override fun setupBinding() {
        super.setupBinding()
        // A session dropped while the app was away (a forced logout) leads back to the login.
        if (!viewModel.isAuthorized()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            // Returning here skips the fragment, the observers and onLoadData for an activity that
            // is already finishing.
            return
        }

        // Added only when the container is empty, so a recreated activity keeps the restored
        // fragment instead of stacking a second one.
        if (supportFragmentManager.findFragmentById(R.id.tasks_container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.tasks_container, OpenedTasksFragment())
                .commit()
        }
        binding.planningPager.adapter = PlanningPagerAdapter(supportFragmentManager, this)
        // The two buttons switch between the task list and the planning pager through
        // showPlanning.
        binding.btnTasks.setOnClickListener { showPlanning(false) }
        binding.btnPlanning.setOnClickListener { showPlanning(true) }

        // Null parts are dropped and the email is wrapped in brackets. First name, last name and
        // email give "first last (email)", and a profile with only an email gives "(email)".
        viewModel.profile.observe(this, Observer { profile ->
            binding.tvProfile.text = listOfNotNull(profile.firstName, profile.lastName, profile.email?.let { "($it)" })
                .joinToString(" ")
        })
        // The Triple is read as active tasks, completed executions and stored track points, in the
        // order of the format arguments.
        viewModel.counts.observe(this, Observer { (active, completed, points) ->
            binding.tvCounts.text = getString(R.string.main_counts, active, completed, points)
        })
        // When there is no current status, a placeholder string is shown instead of a blank.
        viewModel.currentStatus.observe(this, Observer { status ->
            binding.tvStatus.text = status?.name ?: getString(R.string.main_status_empty)
        })
        binding.tvStatus.setOnClickListener { showStatusesDialog() }

        binding.btnUpdate.setOnClickListener { viewModel.onClickedCheckUpdates() }
        // A null value is skipped. A newer version offers a download of that UpdaterData;
        // otherwise a message says no update exists.
        viewModel.update.observe(this, Observer { update ->
            update ?: return@Observer
            if (update.second) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.main_update_available)
                    .setPositiveButton(R.string.main_update_download) { _, _ ->
                        viewModel.onClickedDownloadUpdate(update.first)
                    }
                    .setNegativeButton(R.string.mdtp_cancel, null)
                    .show()
            } else {
                showMessageDialog(getString(R.string.main_update_absent))
            }
        })
        // A downloaded file path goes straight to the installer.
        viewModel.updateFile.observe(this, Observer { path -> path?.let { installUpdate(it) } })

        binding.btnLogout.setOnClickListener { viewModel.onClickedLogout() }
        // Only true opens the dialog, and confirming it logs out without sending the track.
        viewModel.logoutTrackFailed.observe(this, Observer {
            if (it == true) {
                AlertDialog.Builder(this)
                    .setMessage(R.string.main_logout_track_failed)
                    .setPositiveButton(R.string.main_logout_anyway) { _, _ -> viewModel.onForceLogout() }
                    .setNegativeButton(R.string.mdtp_cancel, null)
                    .show()
            }
        })

        // Called last, after every observer above is attached.
        viewModel.onLoadData()
    }

    override fun onResume() {
        super.onResume()
        // Counts load only for an authorized session, the same check setupBinding uses.
        if (viewModel.isAuthorized()) viewModel.loadCounts()
    }

    private fun showPlanning(isPlanning: Boolean) {
        // Exactly one of the two areas is visible at a time.
        binding.planningPager.visibility = if (isPlanning) View.VISIBLE else View.GONE
        binding.tasksContainer.visibility = if (isPlanning) View.GONE else View.VISIBLE
    }

    private fun showStatusesDialog() {
        val statuses = viewModel.statuses.value.orEmpty()
        // With no statuses loaded yet, the tap does nothing.
        if (statuses.isEmpty()) return
        AlertDialog.Builder(this)
            .setTitle(R.string.main_status_title)
            .setItems(statuses.map { it.name }.toTypedArray()) { _, i ->
                viewModel.onChooseStatus(statuses[i])
            }
            .show()
    }

    private fun installUpdate(path: String) {
        // Opens the file as an APK with read access granted. If no activity handles it, the path
        // is shown in a message instead.
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(File(path)), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (err: ActivityNotFoundException) {
            showMessageDialog(path)
        }
    }

    /**
     * Fragments opened from this screen go into the tasks container.
     */
    override fun getNavigator(): Navigator = GlobalNavigator(this, R.id.tasks_container)
}
