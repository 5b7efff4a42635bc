package ru.eltebex.common_gui

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * VISIBLE when [visible], else GONE.
 */
fun visibleGone(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

/**
 * Cancels a pending Glide load into this view and removes the shown image.
 */
fun ImageView.clearImage() {
    Glide.with(this).clear(this)
    setImageDrawable(null)
}
