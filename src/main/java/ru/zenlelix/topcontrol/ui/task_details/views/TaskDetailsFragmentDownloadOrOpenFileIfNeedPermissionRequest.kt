/*
 * Holds a pending download-or-open request for TaskDetailsFragment while permissions are
 * requested, referring to the fragment weakly so it is not kept alive. proceed requests the
 * permissions, grant replays downloadOrOpenFileIfNeed with the saved arguments, and cancel does
 * nothing.
 */
package ru.zenlelix.topcontrol.ui.task_details.views

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

internal class TaskDetailsFragmentDownloadOrOpenFileIfNeedPermissionRequest constructor(target: TaskDetailsFragment, private val i: Int, private val isNeedToOpen: Boolean) : GrantableRequest {
    private val weakTarget: WeakReference<TaskDetailsFragment>

    init {
        this.weakTarget = WeakReference(target)
    }

    override fun proceed() {
        val target = this.weakTarget.get()
        target?.requestPermissions(PERMISSION_DOWNLOADOROPENFILEIFNEED, REQUEST_DOWNLOADOROPENFILEIFNEED)
    }

    override fun cancel() {

    }

    override fun grant() {
        val target = this.weakTarget.get()
        target?.downloadOrOpenFileIfNeed(i, isNeedToOpen)
    }
}
