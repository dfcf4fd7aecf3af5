/*
 * Supplies the two tabs of the planning screen: a calendar page and an unplanned-items page. The
 * titles list drives all three overrides, fixing the page count, the tab label and which fragment
 * each position gets.
 */
package ru.zenlelix.topcontrol.ui.planning.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.zenlelix.topcontrol.R
import ru.zenlelix.topcontrol.ui.planning.views.CalendarFragment
import ru.zenlelix.topcontrol.ui.planning.views.UnplannedFragment

/**
 * Adapter-класс для вкладок экрана планирования (запланированные / незапланированные)
 */
class PlanningPagerAdapter(
    fm: FragmentManager,
    val context: Context
) :
    FragmentStatePagerAdapter(fm) {

    /**
     * Order matters: position 0 is the planned calendar and position 1 is the unplanned list.
     */
    private val titles = arrayListOf(
        R.string.planning_screen_planned,
        R.string.planning_screen_unplanned
    )

    override fun getItem(position: Int): Fragment {
        // Branches on the title resource, not on the index. Any title other than the planned one
        // gets UnplannedFragment.
        return when (titles[position]) {
            R.string.planning_screen_planned -> CalendarFragment()
            else -> UnplannedFragment()
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return context.resources.getString(titles[position])
    }
}
