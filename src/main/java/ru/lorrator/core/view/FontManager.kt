package ru.lorrator.core.view

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import ru.lorrator.core.R
import timber.log.Timber

/**
 * Gives the app's Gilroy font to every text view of a view tree: bold text gets the bold face,
 * the rest the regular one.
 */
object FontManager {

    @JvmStatic
    fun setFont(view: View?) {
        when (view) {
            is TextView -> {
                val bold = view.typeface?.isBold == true
                try {
                    ResourcesCompat.getFont(
                        view.context,
                        if (bold) R.font.gilroy_bold else R.font.gilroy_regular
                    )?.let { view.setTypeface(it, if (bold) Typeface.BOLD else Typeface.NORMAL) }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            is ViewGroup -> for (index in 0 until view.childCount) setFont(view.getChildAt(index))
        }
    }
}
