/*
 * Walks the guide state through HelpInteractor and GuideInteractorImpl and checks that each step
 * lands in PrefsRepository.guide.
 */
package ru.zenlelix.topcontrol.main

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.zenlelix.topcontrol.ServerTest
import ru.zenlelix.topcontrol.buissness.guide.GuideInteractorImpl
import ru.zenlelix.topcontrol.buissness.help.HelpInteractor
import ru.zenlelix.topcontrol.data.models.guide.GuideManager
import ru.zenlelix.topcontrol.data.repositories.prefs.PrefsRepository

/** The guide state read and saved in prefs through the guide and help interactors, and set at login. */
class GuideTest : ServerTest() {

    @Test
    fun guideStateInPrefs() {
        val help = get<HelpInteractor>()
        val guide = get<GuideInteractorImpl>()
        val prefs = get<PrefsRepository>()
        // Passing false clears the visible cases and alwaysArise. getGuideState must already hold
        // a value, or !! throws.
        help.changeGuideState(guide.getGuideState().value!!, false)
        assertTrue(prefs.guide.run { !alwaysArise && visibleCases.isEmpty() })
        guide.saveGuideState(GuideManager().apply { visibleCases = mutableSetOf("MAIN") }).blockingAwait()
        assertEquals(setOf("MAIN"), help.getGuideState().value?.visibleCases)
        assertEquals(setOf("MAIN"), prefs.guide.visibleCases)
        // Passing true turns on every case in GuideManager.ALL_CASES.
        help.changeGuideState(prefs.guide, true)
        assertEquals(GuideManager.ALL_CASES.toSet(), prefs.guide.visibleCases)
        help.changeGuideState(prefs.guide, false)
        // Even after the guide was switched off, logging in leaves alwaysArise true.
        login()
        login()
        assertTrue(prefs.guide.alwaysArise)
    }
}
