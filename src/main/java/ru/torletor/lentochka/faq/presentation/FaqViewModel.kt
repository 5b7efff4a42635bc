/*
 * Holds the FAQ search mode and value and loads a Faq through the injected use case. It exposes
 * the result, a loading flag and an error message as LiveData. setupSearchParams must be called
 * before loadFaq for the request to use them; otherwise the mode stays NONE.
 */
package ru.torletor.lentochka.faq.presentation

import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.torletor.lentochka.faq.domain.FaqRequestParam
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.domain.UseCaseWithParam
import ru.lorrator.entity.pojo.Faq

class FaqViewModel @ViewModelInject constructor(
    private val loadFaqUseCase: UseCaseWithParam<FaqRequestParam, Faq>
) : ViewModel() {

    private val _faq = MutableLiveData<Faq>()
    val faq: LiveData<Faq> get() = _faq

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    private val _error = MutableLiveData<String>()
    val error: LiveData<String> get() = _error

    // для BY_ID идет первым параметром запроса, для BY_URL — вторым
    private var searchParam: String? = null
    /**
     * NONE builds an empty FaqRequestParam, meaning the root request with neither page id nor URL.
     */
    private var searchMode: FaqSearchMode = FaqSearchMode.NONE

    fun setupSearchParams(mode: FaqSearchMode, param: String?) {
        searchMode = mode
        searchParam = param
    }

    /**
     * Runs in viewModelScope, so an unfinished load is cancelled when the view model is cleared.
     * Each call starts its own coroutine.
     */
    fun loadFaq() {
        viewModelScope.launch {
            // For example, BY_URL with the value "x" yields FaqRequestParam(faqUrl = "x").
            val searchType = when (searchMode) {
                FaqSearchMode.NONE -> FaqRequestParam()
                FaqSearchMode.BY_ID -> FaqRequestParam(pageId = searchParam)
                FaqSearchMode.BY_URL -> FaqRequestParam(faqUrl = searchParam)
            }
            _loading.value = true
            val res = loadFaqUseCase.execute(searchType)
            // Success publishes the Faq and Error publishes the message, and both clear the
            // loading flag afterwards.
            if (res is UseCaseResult.Success) {
                _faq.value = res.item
                _loading.value = false
            } else if (res is UseCaseResult.Error) {
                _error.value = res.error
                _loading.value = false
            }
        }
    }

    /**
     * Any mode other than NONE makes the fragment treat the screen as a subcategory page.
     */
    fun isSubcategorySearch(): Boolean {
        return searchMode != FaqSearchMode.NONE
    }

    fun subcategory(): FaqSearchMode {
        return searchMode
    }
}
