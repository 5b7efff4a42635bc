/*
 * Edit text that shows a clear icon in its end compound drawable slot when setClearVisible(true)
 * is called. An ACTION_UP inside the icon's strip counts as a tap on the icon and empties the
 * text. The caller decides when the icon shows. All other touches go to the normal edit text
 * handling.
 */
package ru.lorrator.core.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import ru.lorrator.core.R

/**
 * An edit text with a clear icon at its end: while the icon is visible, tapping it empties the
 * field.
 */
class ClearableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val clearIcon: Drawable? = ContextCompat.getDrawable(context, R.drawable.ic_clear_edit_text)?.apply {
        // Bounds are set by hand because setCompoundDrawablesRelative draws the drawable with its
        // own bounds.
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
    }
    private var clearVisible = false

    fun setClearVisible(visible: Boolean) {
        clearVisible = visible
        val drawables = compoundDrawablesRelative
        // Only the end slot changes; the start, top and bottom drawables are kept.
        setCompoundDrawablesRelative(drawables[0], drawables[1], if (visible) clearIcon else null, drawables[3])
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val icon = clearIcon
        if (clearVisible && icon != null && isEnabled && event.actionMasked == MotionEvent.ACTION_UP) {
            val rtl = layoutDirection == LAYOUT_DIRECTION_RTL
            // In right-to-left layouts the end side is the left. So the hit strip is the icon's
            // width inside the left padding there, and inside the right padding otherwise.
            val onIcon = if (rtl) event.x <= paddingLeft + icon.bounds.width()
            else event.x >= width - paddingRight - icon.bounds.width()
            if (onIcon) {
                text?.clear()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
