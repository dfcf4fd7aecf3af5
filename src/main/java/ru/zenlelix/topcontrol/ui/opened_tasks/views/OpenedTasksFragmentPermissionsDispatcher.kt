/*
 * Runs saveUserLocation only while fine location permission is held. If the permission is already
 * granted it runs at once; otherwise it is requested, and the result callback runs it when request
 * code 7 comes back granted.
 */
package ru.zenlelix.topcontrol.ui.opened_tasks.views

import permissions.dispatcher.PermissionUtils

private val PERMISSION_SAVEUSERLOCATION = arrayOf("android.permission.ACCESS_FINE_LOCATION")

private const val REQUEST_SAVEUSERLOCATION = 7


fun OpenedTasksFragment.saveUserLocationWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *PERMISSION_SAVEUSERLOCATION)) {
        saveUserLocation()
    } else {
        requestPermissions(PERMISSION_SAVEUSERLOCATION, REQUEST_SAVEUSERLOCATION)
    }
}


fun OpenedTasksFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {

    if (requestCode == REQUEST_SAVEUSERLOCATION) {
        // Results for other request codes are ignored, and a denial simply does nothing.
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            saveUserLocation()
        }
    }
}
