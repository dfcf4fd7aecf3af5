/*
 * Shows one task from TaskDetailsViewModel.taskItem and labels the take button from isCanCancel.
 * Every tap on the button goes to the view model. A file row goes through the permission-check
 * extension in the dispatcher file. That extension calls downloadOrOpenFileIfNeed straight away
 * when storage write permission is held; otherwise it calls it later, when the permission result
 * comes back through onRequestPermissionsResult. downloadOrOpenFileIfNeed gets a local path from
 * the view model and either opens the file in a viewing app or reports where it was saved. The
 * text rows and file rows are rebuilt in full on every taskItem emission.
 */
package ru.zenlelix.topcontrol.ui.task_details.views

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.data.models.tasks.TaskItem
import ru.zenlelix.topcontrol.databinding.FragmentTaskDetailsBinding
import ru.zenlelix.topcontrol.ui.common.fragments.BaseDatabindingFragment
import ru.zenlelix.topcontrol.ui.task_details.viewmodels.TaskDetailsViewModel

/** A tap on a file opens it (downloaded first when needed); a long tap only downloads it. */
class TaskDetailsFragment : BaseDatabindingFragment<TaskDetailsViewModel, FragmentTaskDetailsBinding>() {

    /**
     * Formats as day.month.year hours:minutes on a 24-hour clock, in the device's default time
     * zone. It is used only from observers, on the main thread.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())

    override fun getLayoutId(): Int = R.layout.fragment_task_details

    override fun setupBinding() {
        super.setupBinding()
        // Observed directly: sub skips registering while the view model is loading.
        viewModel.taskItem.observe(viewLifecycleOwner, Observer { task -> task?.let { showTask(it) } })
        // The value may be null before the first task arrives; only true switches the label to
        // continue.
        viewModel.isCanCancel.observe(viewLifecycleOwner, Observer {
            binding.btnTake.setText(if (it == true) R.string.task_details_continue else R.string.task_details_take)
        })
        binding.btnTake.setOnClickListener { viewModel.onClickedTake() }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // This forwards to the two-argument extension in the dispatcher file, which runs any
        // stored download once every requested permission is granted.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    /**
     * Called by the permission-check extension once storage permission is held. The index refers
     * to the current task's file list, which the view model reads again at call time.
     */
    fun downloadOrOpenFileIfNeed(i: Int, isNeedToOpen: Boolean) {
        viewModel.getFile(i).subNoHistory { path ->
            if (isNeedToOpen) {
                openFile(File(path))
            } else {
                showMessageDialog(getString(R.string.task_details_file_downloaded, path))
            }
        }
    }

    private fun showTask(task: TaskItem) {
        binding.tvName.text = task.name
        // showText hides the whole view when the value is null, so a task without an address shows
        // no address line at all.
        binding.tvAddress.showText(task.address?.let { getString(R.string.task_details_address, it) })
        binding.tvPhone.showText(task.phone?.let { getString(R.string.task_details_phone, it) })
        binding.tvInstructions.showText(task.instructions?.let { getString(R.string.task_details_instructions, it) })
        // A start time of zero or less hides the planned-time line. When the start time is
        // positive, the finish time is formatted as given.
        binding.tvPlannedTime.showText(
            if (task.plannedStartTime > 0) getString(R.string.task_details_planned_time,
                                                     dateFormat.format(Date(task.plannedStartTime)),
                                                     dateFormat.format(Date(task.plannedFinishTime)))
            else null)
        // death_time comes in seconds, as the server sends it.
        binding.tvDeathTime.showText(
            if (task.deathTime > 0) getString(R.string.task_details_death_time, dateFormat.format(Date(task.deathTime * 1000)))
            else null)

        // A null taskDetails or a null file list counts as empty, which hides the files title and
        // adds no rows.
        val files = task.taskDetails?.files.orEmpty()
        binding.tvFilesTitle.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
        // showTask runs again on every taskItem change (for example, the reload in onResume), so
        // the old rows are removed first; without this they would pile up.
        binding.llFiles.removeAllViews()
        files.forEachIndexed { i, file ->
            binding.llFiles.addView(TextView(requireContext()).apply {
                // The query is cut off first, then the last path segment is kept:
                // "a/b/report.pdf?v=2" gives "report.pdf". A null url leaves the row without text.
                text = file.url?.substringBefore('?')?.substringAfterLast('/')
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                // These padding values are raw pixels, not dp.
                setPadding(0, 16, 0, 16)
                setOnClickListener { downloadOrOpenFileIfNeedWithPermissionCheck(i, true) }
                // Returning true consumes the long press, so the plain click, which opens the
                // file, does not fire as well.
                setOnLongClickListener {
                    downloadOrOpenFileIfNeedWithPermissionCheck(i, false)
                    true
                }
            })
        }
    }

    private fun TextView.showText(value: String?) {
        text = value
        visibility = if (value == null) View.GONE else View.VISIBLE
    }

    private fun openFile(file: File) {
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension.lowercase(Locale.ROOT)) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            startActivity(intent)
        } catch (err: ActivityNotFoundException) {
            // With no app able to view the file, the user still learns where it was saved, with
            // the same message a long tap shows.
            showMessageDialog(getString(R.string.task_details_file_downloaded, file.path))
        }
    }
}
