package ru.lorrator.core.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ru.lorrator.core.R

/**
 * The heart button that adds goods to or removes them from the favourites; its screen sets the
 * icon of the current state and handles the tap.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        if (drawable == null) setImageResource(R.drawable.ic_bold_fav_new)
        isClickable = true
        isFocusable = true
    }
}
