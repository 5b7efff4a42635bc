/*
 * Base adapter whose mutable item list the carousel duplicates, and whose selectedItem holds the
 * pager's current position.
 */
package ru.lorrator.core.view

import androidx.recyclerview.widget.RecyclerView

/**
 * Адаптер для карусели
 *
 */
abstract class CarouselAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: MutableList<T> = mutableListOf()
    var selectedItem: Int = 0
    override fun getItemCount(): Int = items.size
}
