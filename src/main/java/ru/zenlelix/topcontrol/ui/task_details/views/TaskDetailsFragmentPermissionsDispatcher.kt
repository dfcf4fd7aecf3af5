package ru.zenlelix.topcontrol.ui.task_details.views

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal val PERMISSION_DOWNLOADOROPENFILEIFNEED = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")

internal const val REQUEST_DOWNLOADOROPENFILEIFNEED = 8

/**
 * The call waiting for the system prompt, with its arguments; granted once the result arrives.
 */
private var PENDING_DOWNLOADOROPENFILEIFNEED: GrantableRequest? = null


fun TaskDetailsFragment.downloadOrOpenFileIfNeedWithPermissionCheck(i: Int, isNeedToOpen: Boolean) {
    // Runs at once when the storage permission is already granted. Otherwise the system prompt is
    // shown, and the result arrives in onRequestPermissionsResult.
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_DOWNLOADOROPENFILEIFNEED)) {
        downloadOrOpenFileIfNeed(i, isNeedToOpen)
    } else {
        PENDING_DOWNLOADOROPENFILEIFNEED = TaskDetailsFragmentDownloadOrOpenFileIfNeedPermissionRequest(this, i, isNeedToOpen)
        requestPermissions(PERMISSION_DOWNLOADOROPENFILEIFNEED, REQUEST_DOWNLOADOROPENFILEIFNEED)
    }
}


fun TaskDetailsFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes are ignored. The pending call runs only when the grant results pass
    // verifyPermissions, and is dropped either way.
    if (requestCode == REQUEST_DOWNLOADOROPENFILEIFNEED) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            PENDING_DOWNLOADOROPENFILEIFNEED?.grant()
        }
        PENDING_DOWNLOADOROPENFILEIFNEED = null
    }
}
