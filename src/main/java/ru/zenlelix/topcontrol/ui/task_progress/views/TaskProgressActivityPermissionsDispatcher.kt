/*
 * Guards checkGps behind the fine-location permission. If the permission is already held, checkGps
 * runs at once. Otherwise it is requested with code 18, and the result handler calls checkGps only
 * when the grant results verify.
 */
package ru.zenlelix.topcontrol.ui.task_progress.views

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val PERMISSION_CHECKGPS = arrayOf("android.permission.ACCESS_FINE_LOCATION")

private const val REQUEST_CHECKGPS =  18

fun TaskProgressActivity.checkGpsWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *PERMISSION_CHECKGPS)) {
        checkGps()
    } else {
        ActivityCompat.requestPermissions(this, PERMISSION_CHECKGPS, REQUEST_CHECKGPS)
    }
}

fun TaskProgressActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    // Other request codes are ignored, and a denial shows no GPS dialog.
    when (requestCode) {
        REQUEST_CHECKGPS -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkGps()
            }
        }
    }
}
