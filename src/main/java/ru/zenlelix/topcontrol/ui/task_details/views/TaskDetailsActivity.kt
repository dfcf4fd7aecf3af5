/*
 * Hosts the task detail screen. It puts TaskDetailsFragment into the container, reads the launch
 * intent to tell the view model which task to load, and shows a toolbar cancel button while the
 * view model reports that the task can be cancelled. The companion's getIntent overloads build the
 * two accepted launch forms: a numeric id with a type string, or a serialized pair of task item
 * and status. setupUi runs at setup and again from onNewIntent. Cancelling either opens a
 * rejection-reason dialog or asks for confirmation before the task is cleared.
 */
package ru.zenlelix.topcontrol.ui.task_details.views

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.databinding.ActivityTaskDetailsBinding
import ru.zenlelix.topcontrol.ui.common.activities.BaseToolbarActivity
import ru.zenlelix.topcontrol.ui.navigation.GlobalNavigator
import ru.zenlelix.topcontrol.ui.rejection_reason_dialog.views.RejectionReasonDialogFragment
import ru.zenlelix.topcontrol.ui.task_details.viewmodels.TaskDetailsViewModel
import ru.zenlelix.topcontrol.ui.task_progress.views.TaskProgressActivity
import ru.terrakok.cicerone.Navigator

class TaskDetailsActivity : BaseToolbarActivity<TaskDetailsViewModel, ActivityTaskDetailsBinding>() {

    override fun getLayoutId() = R.layout.activity_task_details

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setupUi()
    }

    override fun getToolbar(): Toolbar = binding.toolbar.tb

    override fun setupUi() {
        super.setupUi()
        // -1 is the "absent" marker that getIntent(map) also writes when the map has no id.
        if (intent.getIntExtra("task_id_extra_key", -1) != -1) {
            val id = intent.getIntExtra("task_id_extra_key", -1)
            val type = intent.getStringExtra("task_type_extra_key")
            viewModel.status = "COMPLETE_TYPE_OPENED"
            viewModel.onInitDataById(id, type)
        } else {
            // This branch expects the "detail" pair put in by getIntent(context, detail). The
            // pair's second element becomes the view model status.
            val userTask = intent.getSerializableExtra("detail") as Pair<TaskItem, String>
            viewModel.status = userTask.second
            viewModel.onInitData(userTask.first)
        }

        toolbarType.title.value = getString(R.string.title_task_card)
        // The items are cleared here and again on every isCanCancel emission, so the close button
        // appears at most once and disappears when cancelling stops being allowed.
        clearToolbarItems()
        sub(viewModel.isCanCancel) {
            clearToolbarItems()
            if (it) {
                addToolbarItem(R.drawable.ic_close_white_24dp) {
                    onClickedCancel()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun setupBinding() {
        super.setupBinding()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, TaskDetailsFragment())
            .commit()
    }

    internal fun onClickedCancel() {
        // The network is checked first, so neither dialog opens while offline.
        if (!viewModel.isNetworkAvailable()) {
            showMessageDialog(getString(R.string.network_is_not_available))
        } else {
            // If canCancel is true, the rejection dialog is keyed by the execution id, and a null
            // executionId shows nothing. Any other value, including a missing task, goes to the
            // clear-task confirmation.
            if (viewModel.taskItem.value?.canCancel == true) {
                viewModel.taskItem.value?.executionId?.let { execId ->
                    RejectionReasonDialogFragment
                        .getInstance(execId)
                        .showNow(supportFragmentManager, "RejectionReasonDialogTag")
                }
            } else {
                AlertDialog.Builder(this)
                    .setMessage(R.string.title_confirm_clear_task)
                    .setPositiveButton(R.string.text_dialog_ok) { _, _ ->
                        viewModel.onClickedClearTask()
                    }.create().show()
            }
        }
    }

    /**
     * Maps two screen keys to activity intents and sends every other key to GlobalNavigator. For
     * each key, data must be the matching Pair type, or the cast throws ClassCastException.
     */
    override fun getNavigator(): Navigator = object : GlobalNavigator(this@TaskDetailsActivity, R.id.fragment_container) {
        override fun createActivityIntent(context: Context?, screenKey: String, data: Any?) =
                when(screenKey) {
                    "TASK_PROGRESS" -> Intent(this@TaskDetailsActivity, TaskProgressActivity::class.java).apply { putExtra("detail", data as Pair<Int, String>) }
                    "TASK_DETAILS" -> getIntent(this@TaskDetailsActivity, data as Pair<TaskItem, String>)
                    else -> super.createActivityIntent(context, screenKey, data)
                }
    }

    companion object {
        fun getIntent(context: Context, detail: Pair<TaskItem, String>) = Intent(context, TaskDetailsActivity::class.java).apply {
            putExtra("detail", detail)
        }

        fun getIntent(context: Context, map: Map<String, String>) = Intent(context, TaskDetailsActivity::class.java).apply {
            // A missing id becomes -1, and an id that is not numeric makes toInt throw
            // NumberFormatException.
            val id = map["id"]?.toInt() ?: -1
            val type = map["type"]
            putExtra("task_id_extra_key", id)
            putExtra("task_type_extra_key", type)
        }
    }
}
