package ru.zenlelix.topcontrol.data.models.guide

/**
 * Which guide hints are still to be shown. Kept in prefs (Gson), so every field has a default.
 */
class GuideManager {

    /**
     * When set, the guide is shown again at every login.
     */
    var alwaysArise: Boolean = true

    /**
     * Cases (screen keys) whose hint has not been shown yet.
     */
    var visibleCases: MutableSet<String> = ALL_CASES.toMutableSet()

    fun createAllCases() {
        visibleCases = ALL_CASES.toMutableSet()
    }

    fun clearVisibleCases() {
        visibleCases.clear()
    }

    companion object {
        val ALL_CASES = listOf("MAIN", "TASK_DETAILS", "TASK_PROGRESS", "PLANNING")
    }
}
