/*
 * An edit text that hides its input by default and draws a visibility icon at its right end.
 * Lifting a finger over that icon's strip toggles between hidden and plain text. It also recolours
 * the icon to match the new state.
 */
package ru.lorrator.core.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import ru.lorrator.core.R

class PasswordEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : AppCompatEditText(context, attrs) {

    /**
     * A single drawable serves as the drawn icon and as the hit-test width, so tinting it changes
     * what is shown.
     */
    private val setVisibleIcon: Drawable =
        ContextCompat.getDrawable(context, R.drawable.ic_password_visible)!!
    private val passwordVisibleColor = ContextCompat.getColor(context, R.color.styleLightActive)
    private val passwordMaskedColor = ContextCompat.getColor(context, R.color.styleLightGrayBlue)

    init {
        transformationMethod = PasswordTransformationMethod()
        setCompoundDrawablesWithIntrinsicBounds(null, null, setVisibleIcon, null)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        if (event?.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // For example, with a width of 600 and a 48-wide icon, releases at x from 552 to 600
            // count as icon taps.
            val left = width - setVisibleIcon.intrinsicWidth


            if (x <= width && left <= x && y >= 0 && y <= height) {
                onSetVisibleClicked()
            }
        }
        // The event still reaches the base class, so normal focus and cursor handling happen as
        // well.
        return super.onTouchEvent(event)
    }


    fun onSetVisibleClicked() {
        // A null transformation method means the text is shown unmasked.
        if (transformationMethod != null) {
            transformationMethod = null // show pass
            setVisibleIcon.setTint(passwordVisibleColor)
        } else {
            transformationMethod = PasswordTransformationMethod()
            setVisibleIcon.setTint(passwordMaskedColor)
        }
    }
}
