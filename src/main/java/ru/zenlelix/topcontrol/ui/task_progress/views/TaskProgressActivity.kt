/*
 * Hosts the task progress screens. On start it either sends the completed execution answers and
 * closes, or loads the task given by the "detail" extra into the view model. While the task is
 * editable, each resume checks location permission and GPS, and asks the user to open settings
 * when GPS is off. The navigator turns screen keys into fragments inside R.id.container or into
 * fullscreen check-in, gallery, polygon and main activities, and passes unknown keys on to
 * GlobalNavigator. Permission results go on to the dispatcher's extension functions.
 */
package ru.zenlelix.topcontrol.ui.task_progress.views

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.task.ComponentIdItem
import ru.zenlelix.topcontrol.databinding.ActivityTaskProgressBinding
import ru.zenlelix.topcontrol.ui.common.activities.BaseDatabindingActivity
import ru.zenlelix.topcontrol.ui.fullscreen_checkin.views.FullscreenCheckinActivity
import ru.zenlelix.topcontrol.ui.fullscreen_gallery.views.FullscreenGalleryActivity
import ru.zenlelix.topcontrol.ui.fullscreen_polygon.views.FullscreenPolygonActivity
import ru.zenlelix.topcontrol.ui.main.views.MainActivity
import ru.zenlelix.topcontrol.ui.navigation.GlobalNavigator
import ru.zenlelix.topcontrol.ui.paper_template.views.PaperTemplateFragment
import ru.zenlelix.topcontrol.ui.paper_template_login.views.PaperTemplateLoginFragment
import ru.zenlelix.topcontrol.ui.task_progress.viewmodels.TaskProgressViewModel
import ru.terrakok.cicerone.Navigator

class TaskProgressActivity : BaseDatabindingActivity<TaskProgressViewModel, ActivityTaskProgressBinding>() {

    override fun setupUi() {
        super.setupUi()

        // Sending happens only when the flag extra is true and the network is available. In every
        // other case the code falls through to loading the detail.
        if (intent.getBooleanExtra("TASK_SEND_ALL_MARKED", false) && viewModel.isNetworkAvailable()) {
            sub(viewModel.sendCompletedExecutionsAnswers()) {
                // Only the first item's shortMsg is shown, and only when the list is non-empty.
                // The activity finishes either way once the result arrives.
                if (it.size != 0)
                    toast(it.first().shortMsg)
                finish()
            }
        }
        else {
            // In this branch the intent must carry a Pair<Int, String> under "detail", because the
            // cast is non-nullable.
            val detail = intent.getSerializableExtra("detail") as Pair<Int, String>
            viewModel.onLoadData(detail.first, detail.second)
        }
    }

    override fun setupBinding() {
        super.setupBinding()

        // The label is rewritten on each completeCount emission, using completeSize's value read
        // at that moment. A change to the size alone does not refresh the text.
        sub(viewModel.completeCount) {
            binding.tvLoadingCount.text = "Идет загрузка заданий $it из ${viewModel.completeSize.value}"
        }
    }

    override fun onResume() {
        super.onResume()
        // Read-only tasks skip the check. Returning from location settings resumes the activity
        // and runs the check again, so the dialog reappears while GPS is still off.
        if (!viewModel.isReadOnly)
            checkGpsWithPermissionCheck()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the dispatcher extension, which acts only on its own request code.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Runs only once fine-location permission is held, reached through the dispatcher.
     */
    fun checkGps() {
        if (!isGPSEnabled())
            showAlertDialog()
    }

    /**
     * The dialog is not cancelable. The positive button opens location source settings and keeps
     * the activity open, while the negative button finishes the activity.
     */
    private fun showAlertDialog() {
        android.app.AlertDialog.Builder(this).setTitle(R.string.task_detail_need_gps)
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.profile_goto_settings)
            ) { _, _ ->
                val intent = Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(intent)
            }
            .setNegativeButton(resources.getString(R.string.mdtp_cancel)) { _, _ -> finish() }
            .create()
            .show()
    }

    private fun isGPSEnabled(): Boolean {
        val s = Settings.System.getString(contentResolver,
            Settings.Secure.LOCATION_PROVIDERS_ALLOWED)
        // GPS counts as enabled when the allowed-providers string contains "gps". A null string
        // counts as disabled.
        return s?.contains("gps") ?: false
    }

    override fun getNavigator(): Navigator =
        object : GlobalNavigator(this@TaskProgressActivity, R.id.container) {
            override fun createFragment(screenKey: String, data: Any?): Fragment? {
                when (screenKey) {
                    "TASK_COMPONENTS" -> {
                        return TaskComponentsFragment()
                    }
                    "PAPER_TEMPLATES" -> {
                        // The data order is (projectId, executionId). For example, Pair("p1", 7)
                        // opens the templates of project "p1" for execution 7.
                        val (projectId, executionId) = data as Pair<String, Int>
                        return PaperTemplateFragment.newInstance(projectId, executionId)
                    }
                    "PAPER_TEMPLATE_CRYPTO" -> {
                        // Here the pair is (url, executionId) instead.
                        val (url, executionId) = data as Pair<String, Int>
                        return PaperTemplateLoginFragment.newInstance(url, executionId)
                    }
                    "TASK_PROGRESS" -> return TaskQuestionsFragment()
                }
                return super.createFragment(screenKey, data)
            }

            override fun createActivityIntent(context: Context?,
                                              screenKey: String,
                                              data: Any?): Intent? {
                when (screenKey) {
                    "TASK_COMPONENT_CHECKIN" -> {
                        val componentIdItem = data as ComponentIdItem
                        return FullscreenCheckinActivity.getIntent(this@TaskProgressActivity,
                            componentIdItem)
                    }
                    "TASK_COMPONENT_FULLSCREEN_GALLERY" -> {
                        // The data shape picks the intent. Pair(item, photoPid) opens the
                        // component gallery. Triple(item, idEntity, photoPid) opens an entity
                        // value photo and needs a non-null idEntity. Any other shape falls through
                        // to super.
                        if (data is Pair<*, *>) {
                            val (componentIdItem, photoPid) = data as Pair<ComponentIdItem, Int>
                            return FullscreenGalleryActivity.getIntentComponentGallery(
                                this@TaskProgressActivity,
                                componentIdItem, photoPid)
                        } else if (data is Triple<*, *, *>) {
                            val (componentIdItem, idEntity, photoPid) = data as Triple<ComponentIdItem, Int?, Int>
                            return FullscreenGalleryActivity.getIntentEntityValuePhoto(
                                this@TaskProgressActivity, componentIdItem,
                                idEntity!!, photoPid)
                        }
                    }
                    "TASK_COMPONENT_FULLSCREEN_POLYGON" -> {
                        val componentIdItem = data as ComponentIdItem
                        return FullscreenPolygonActivity.getIntent(this@TaskProgressActivity,
                            componentIdItem)
                    }
                    "MAIN" -> return Intent(this@TaskProgressActivity,
                        MainActivity::class.java)
                }
                // Unmatched keys, and gallery data of another shape, are left to GlobalNavigator.
                return super.createActivityIntent(context, screenKey, data)
            }
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_task_progress
    }

}
