/*
 * Gates downloadOrOpenFileIfNeed behind the storage write permission. The check either calls it
 * straight away, or stores a pending request and asks for the permission under its own request
 * code. The fragment's result hook grants the stored request when every result is granted, then
 * drops it either way. The single top-level slot holds one pending request at a time, so a newer
 * request replaces an older one.
 */
package ru.zenlelix.topcontrol.ui.task_details.views

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal val PERMISSION_DOWNLOADOROPENFILEIFNEED = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

internal const val REQUEST_DOWNLOADOROPENFILEIFNEED = 8

private var PENDING_DOWNLOADOROPENFILEIFNEED: GrantableRequest? = null

fun TaskDetailsFragment.downloadOrOpenFileIfNeedWithPermissionCheck(i: Int, isNeedToOpen: Boolean) {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_DOWNLOADOROPENFILEIFNEED)) {
        downloadOrOpenFileIfNeed(i, isNeedToOpen)
    } else {
        PENDING_DOWNLOADOROPENFILEIFNEED = TaskDetailsFragmentDownloadOrOpenFileIfNeedPermissionRequest(this, i, isNeedToOpen)
        requestPermissions(PERMISSION_DOWNLOADOROPENFILEIFNEED, REQUEST_DOWNLOADOROPENFILEIFNEED)
    }
}

fun TaskDetailsFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_DOWNLOADOROPENFILEIFNEED) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            PENDING_DOWNLOADOROPENFILEIFNEED?.grant()
        }
        PENDING_DOWNLOADOROPENFILEIFNEED = null
    }
}
