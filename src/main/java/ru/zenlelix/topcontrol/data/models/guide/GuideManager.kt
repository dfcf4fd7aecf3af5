/*
 * Tracks which guide cases are still visible: every case in ALL_CASES at start, with calls to
 * clear them all or restore the full set.
 */
package ru.zenlelix.topcontrol.data.models.guide

class GuideManager {

    var alwaysArise: Boolean = true

    var visibleCases: MutableSet<String> = ALL_CASES.toMutableSet()

    fun createAllCases() {
        // toMutableSet builds a new set, so a later clear never touches ALL_CASES.
        visibleCases = ALL_CASES.toMutableSet()
    }

    fun clearVisibleCases() {
        visibleCases.clear()
    }

    companion object {
        val ALL_CASES = listOf("MAIN", "TASK_DETAILS", "TASK_PROGRESS", "PLANNING")
    }
}
