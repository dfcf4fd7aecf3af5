/*
 * Draws a fresh 96-pixel square bitmap on each call: a filled circle in the chosen colour, grey by
 * default, with the text centred on it in white. setColor only affects later calls.
 */
package ru.zenlelix.topcontrol.ui.planning.views.icons

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

/** A square day icon, transparent but for a round badge with the text in its top right corner. */
class CalendarIconGenerator(private val text: String) {

    private var color = Color.parseColor(DEFAULT_COLOR)

    fun setColor(color: String) {
        this.color = Color.parseColor(color)
    }

    fun generateIconForCalendar(): Bitmap {
        val bitmap = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // A centre of (74, 22) with radius 22 makes the circle touch the top and right edges.
        val centerX = ICON_SIZE - BADGE_RADIUS
        val centerY = BADGE_RADIUS

        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        canvas.drawCircle(centerX, centerY, BADGE_RADIUS, paint)

        paint.color = Color.WHITE
        paint.textSize = TEXT_SIZE
        paint.textAlign = Paint.Align.CENTER
        // Ascent is negative, so subtracting half of descent plus ascent moves the baseline down
        // and centres the glyphs on centerY.
        canvas.drawText(text, centerX, centerY - (paint.descent() + paint.ascent()) / 2, paint)

        return bitmap
    }

    companion object {
        private const val DEFAULT_COLOR = "#9E9E9E"
        private const val ICON_SIZE = 96
        private const val BADGE_RADIUS = 22f
        private const val TEXT_SIZE = 24f
    }
}
