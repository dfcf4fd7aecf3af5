/*
 * Makes a tap outside text fields hide the soft keyboard by walking the view tree down from root
 * and hooking every view that is not an EditText, groups included.
 */
package ru.zenlelix.topcontrol.utils.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object KeyboardUtils {

    @SuppressLint("ClickableViewAccessibility")
    fun prepareSoftKeyboard(activity: Activity, root: View) {
        if (root !is EditText) {
            // This replaces any earlier touch listener on the view. Returning false leaves the
            // touch unconsumed, so the view still handles it as usual.
            root.setOnTouchListener { _, _ ->
                hideSoftKeyboard(activity)
                false
            }
        }
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) {
                prepareSoftKeyboard(activity, root.getChildAt(i))
            }
        }
    }

    fun hideSoftKeyboard(activity: Activity) {
        // With no focused view there is no window token to hide the keyboard from, so the method
        // does nothing.
        val focused = activity.currentFocus ?: return
        val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(focused.windowToken, 0)
    }
}
