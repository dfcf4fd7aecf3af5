/*
 * Stateless UI helpers: null checks, dp-to-pixel conversion, animated button icons, map bearings,
 * timed logging, color fading and blocking touches on an activity window. enableScreen undoes
 * disableScreen by clearing the same window flag.
 */
package ru.zenlelix.topcontrol.utils.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimatedVectorDrawable
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.osmdroid.util.GeoPoint

object TopUtils {

    /**
     * Checks arguments in order and throws on the first null, naming the tag and its index, so it
     * never returns false; with no arguments it returns true.
     */
    fun assertNotNull(tag: String, vararg params: Any?): Boolean {
        params.forEachIndexed { ind, o ->
            if (o == null) throw Throwable("invalid server format $tag $ind ")
        }
        return true
    }

    private fun <T> logNullFields(parent: String, t: T) {
        t?.javaClass?.apply {

            t.javaClass.fields.forEach { f ->

                Log.d("bouxData", "null fields $name ${f.name} ${f == null}")

                logNullFields(" $parent ${this@apply.name} ", f)
            }
        }
    }

    fun dpToPx(context: Context, dp: Float) =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()


    fun animateStart(view: FloatingActionButton) {

        val drawable = view.drawable

        // Uses the platform class on API 21 and up and the compat class otherwise; any other
        // drawable is left untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && drawable is AnimatedVectorDrawable) {
            drawable.start()
        } else if (drawable is AnimatedVectorDrawableCompat) {
            drawable.start()
        }
    }

    fun animateStop(view: FloatingActionButton) {

        val drawable = view.drawable

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && drawable is AnimatedVectorDrawable) {
            drawable.stop()
        } else if (drawable is AnimatedVectorDrawableCompat) {
            drawable.stop()
        }
    }

    // Initial great-circle bearing from one point to another, in degrees within [0, 360)
    fun getBearing(from: GeoPoint, to: GeoPoint): Double {
        val latitude1 = Math.toRadians(from.latitude)
        val latitude2 = Math.toRadians(to.latitude)
        val longDiff = Math.toRadians(to.longitude - from.longitude)
        val y = Math.sin(longDiff) * Math.cos(latitude2)
        val x = Math.cos(latitude1) * Math.sin(latitude2) - Math.sin(latitude1) * Math.cos(latitude2) * Math.cos(
            longDiff
        )

        // atan2 returns a value in (-π, π]; adding 2π and taking the remainder moves it into [0,
        // 2π). Due west gives -π/2, which becomes 3π/2, or 270 degrees.
        return Math.toDegrees((Math.atan2(y, x) + 2 * Math.PI) % (2 * Math.PI))
    }

    fun logCompileTime(tag: String, block: () -> Unit) {
        Log.d("bouxTime", "start method $tag")
        val t = System.currentTimeMillis()
        // If block throws, the end line is not logged, because there is no finally.
        block.invoke()
        Log.d("bouxTime", "end method $tag ${System.currentTimeMillis() - t}")
    }

    fun adjustAlpha(color: Int, factor: Float): Int {
        // Only alpha is scaled: alpha 255 with factor 0.5 rounds 127.5 to 128, and RGB stay as
        // they were.
        val alpha = Math.round(Color.alpha(color) * factor)
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return Color.argb(alpha, red, green, blue)
    }


    fun disableScreen(context: FragmentActivity) {
        // The window ignores touch input until enableScreen clears this flag.
        context.window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
    }

    fun enableScreen(context: FragmentActivity) {
        context.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
}
