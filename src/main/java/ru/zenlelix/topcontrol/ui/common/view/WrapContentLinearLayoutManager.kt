package ru.zenlelix.topcontrol.ui.common.view

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical LinearLayoutManager for lists that change while laid out (items of an
 * ObservableList): RecyclerView's "Inconsistency detected" IndexOutOfBoundsException on such a
 * change is dropped, and the next layout pass shows the list as it is.
 */
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            Log.e("WrapContentLinearLayoutManager", "inconsistent list while laid out", e)
        }
    }
}
