/*
 * Moves the search bar with list scrolling. Scrolling down slides the bar up, no further than its
 * own height, and collapses the subcategories. Scrolling up slides it back three times as fast,
 * stopping at its resting position.
 */
package ru.torletor.lentochka.presentation.search

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import ru.lorrator.core.view.ExpandableLayout

/**
 * Слушатель скролла: сдвигает строку поиска и сворачивает подкатегории
 */
class SearchFragmentSubcategoriesScrollListener(
    private val layoutMainSearchView: FrameLayout,
    private val subcategoriesLayout: ExpandableLayout
) :
    RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        // скроллим вверх
        if (dy < 0) {
            // For example, with translationY -90 and dy -20, y becomes -90 + 60 = -30.
            var y = layoutMainSearchView.translationY - dy * 3
            if (y > 0f) {
                y = 0f
            }
            // The bar moves only while it is at least partly hidden.
            if (layoutMainSearchView.translationY < 0f) {
                layoutMainSearchView.translationY = y
            }
        }

        // скроллим вниз
        if (dy > 0) {
            var y = layoutMainSearchView.translationY - dy
            // For example, with height 100, translationY -90 and dy 30, y is -120, so it is
            // clamped to -100.
            if (abs(y) > layoutMainSearchView.height) {
                y = -layoutMainSearchView.height.toFloat()
            }

            subcategoriesLayout.collapse()
            layoutMainSearchView.translationY = y
        }
    }
}
