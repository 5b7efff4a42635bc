/*
 * Holds the state of a screen where the user picks up to five loyalty categories, loads them from
 * the backend and sends the picked ones back. Loaded categories go into loyaltyCategories through
 * updateCategories, which also recomputes whether five are selected. Taps go through
 * onCategoryClicked, which replaces one element with a copy and publishes the whole list again.
 * The selection helpers read the current LiveData value. Each network call runs in viewModelScope
 * and sets progress to true before the request and false after it.
 */
package ru.torletor.lentochka.fragment.cabinet.loyalty_categories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.torletor.lentochka.analytics.AnalyticsImpl
import ru.lorrator.core.tools.ToolsModule
import ru.lorrator.entity.pojo.LoyaltyCategory
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.network.backend.dto.LoyaltyCategoriesScope

class LoyaltyCategoriesViewModel : ViewModel() {
    val backendApi: BackendApi = ToolsModule.provideBackendApi()

    val progress = MutableLiveData(false)
    val categoriesError = MutableLiveData<String>()
    val loyaltyCategories = MutableLiveData<List<LoyaltyCategory>>()
    val isNecessaryAmountCategoriesSelected = MutableLiveData(false)
    val onCategoriesApplied = MutableLiveData<Boolean>()
    val categoriesAppliedError = MutableLiveData<String>()
    var isEventLoyaltyCategoriesShownSent = false

    fun loadCategories() {
        viewModelScope.launch {
            progress.value = true
            val resp = backendApi.loyaltyCategories(LoyaltyCategoriesScope.NEXT)
            progress.value = false
            // If both result and error are null, nothing is published and only progress returns to
            // false.
            resp.result?.let {
                updateCategories(it.categories)
                // The "selection shown" event is sent only once per view model
                if (!isEventLoyaltyCategoriesShownSent) {
                    AnalyticsImpl.logLoyaltyCategoriesSelectionShown(selectedCategories())
                    isEventLoyaltyCategoriesShownSent = true
                }
            } ?: resp.error?.let {
                categoriesError.value = it.message
            }
        }
    }

    fun applyCategories() {
        viewModelScope.launch {
            AnalyticsImpl.logApplyLoyaltyCategoriesPressed(selectedCategories())
            progress.value = true
            val resp = backendApi.applyLoyaltyCategories(selectedCategories())
            progress.value = false
            resp.result?.let {
                onCategoriesApplied.value = true
                AnalyticsImpl.logLoyaltyCategoriesSuccessfullyApplied(selectedCategories())
            } ?: run {
                AnalyticsImpl.logLoyaltyCategoriesApplyingFailed()
                resp.error?.let {
                    categoriesAppliedError.value = it.message
                }
            }
        }
    }

    fun onCategoryClicked(category: LoyaltyCategory) {
        // Must only run after a successful load. The list is copied so the published value is
        // replaced rather than edited in place.
        val categories = loyaltyCategories.value!!.toMutableList()
        // A tap on a sixth unselected category is ignored, while a tap on a selected one always
        // unselects it.
        if (!category.isSelected && selectedCategories().size < 5) {
            selectCategory(category = category, categories = categories)
        } else if (category.isSelected) unselectCategory(category = category, categories = categories)
    }

    fun updateCategories(categories: List<LoyaltyCategory>) {
        loyaltyCategories.value = categories
        // postValue sets the flag later on the main thread, after loyaltyCategories has already
        // been set directly.
        isNecessaryAmountCategoriesSelected.postValue(isNecessaryAmountCategoriesSelected())
    }

    fun isNecessaryAmountCategoriesSelected(): Boolean {
        return selectedCategories().size == 5
    }

    fun selectCategory(category: LoyaltyCategory, categories: MutableList<LoyaltyCategory>) {
        // Takes the first free order slot from 1 to 5
        for (i in 1..5) {
            // For example, with selected orders 1, 2 and 4, i = 3 is the first unused value, so
            // the new category gets order 3.
            if (selectedCategories().all { it.order != i }) {
                val selectedCategory = category.copy(
                    isSelected = true,
                    _order = i
                )
                // The copy keeps the published list's order, so the index found there also fits
                // categories.
                categories[indexById(category.id)] = selectedCategory
                updateCategories(categories)
                break
            }
        }
    }

    fun unselectCategory(category: LoyaltyCategory, categories: MutableList<LoyaltyCategory>) {
        // Order 0 frees the slot so the next selectCategory can reuse it.
        val unselectedCategory = category.copy(
            isSelected = false,
            _order = 0
        )
        categories[indexById(category.id)] = unselectedCategory
        updateCategories(categories)
    }

    /**
     * Returns -1 when no category matches or no list is loaded.
     */
    fun indexById(categoryId: Int): Int = loyaltyCategories.value?.indexOfFirst { category -> category.id == categoryId } ?: -1

    fun selectedCategories(): List<LoyaltyCategory> = loyaltyCategories.value?.filter { it.isSelected } ?: emptyList()

    companion object
}
