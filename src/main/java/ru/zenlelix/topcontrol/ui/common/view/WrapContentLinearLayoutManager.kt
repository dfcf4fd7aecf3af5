/*
 * Linear layout manager whose layout pass catches an IndexOutOfBoundsException and logs it instead
 * of letting it crash the app.
 */
package ru.zenlelix.topcontrol.ui.common.view

import android.content.Context
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Drops RecyclerView's "Inconsistency detected" error of a list changed while laid out. */
class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            // Only this exception is caught; any other error still propagates.
            Log.e("WrapContentLinearLayoutManager", "inconsistent list while laid out", e)
        }
    }
}
