/*
 * Keeps the filter header's state as one immutable ViewState in LiveData, which is filled with
 * defaults when the model is built. Each setter copies the current state with one field changed
 * and publishes it with setValue, so setters must be called on the main thread.
 */
package ru.torletor.lentochka.presentation.filter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class HeaderViewModel : ViewModel() {

    data class ViewState(
        val headerTitle: String = "",
        val selectedCategoryIndex: Int = -1,
        val categories: List<String> = listOf(),
        val isShowSearchIcon: Boolean = false
    )

    private val _viewState = MutableLiveData<ViewState>()
    val viewState: MutableLiveData<ViewState> = _viewState

    init{
        viewState.value = ViewState()
    }

    /**
     * The index is looked up in the categories already stored, so call this after setCategories; a
     * name that is not in the list gives -1.
     */
    fun setSelectedCategory(selectedCategory: String) {
        _viewState.value?.let {
            _viewState.value = it.copy(selectedCategoryIndex = it.categories.indexOf(selectedCategory))
        }
    }

    fun setTitle(title: String) {
        _viewState.value?.let {
            _viewState.value = it.copy(headerTitle = title)
        }
    }

    /**
     * The selection is reset to -1 because the old index could point at a different entry or past
     * the end of the new list. toList copies the list, so later changes to the caller's list do
     * not reach the state.
     */
    fun setCategories(categories: List<String>) {
        _viewState.value?.let {
            _viewState.value = it.copy(selectedCategoryIndex = -1, categories = categories.toList())
        }
    }

    fun setIsShowSearchIcon(isShowSearchIcon: Boolean) {
        _viewState.value?.let {
            _viewState.value = it.copy(isShowSearchIcon = isShowSearchIcon)
        }
    }
}
