/*
 * Holds the state of a rating survey screen in one Compose state object. On creation, it fills in
 * the ten rate choices and the default selection. It then loads the survey titles from the backend
 * in a coroutine. rate logs analytics first, then sends the chosen rate, the default rate and the
 * comment, and stores the reply in rateSent. Each update copies the current ViewState, so any
 * field that is not named keeps its value.
 */
package ru.torletor.lentochka.presentation.nps

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.network.backend.BackendApi
import ru.zenvano.android.utkonoid.R

class NpsViewModel(
    private val backendApi: BackendApi,
    private val analytics: Analytics,
) : ViewModel() {

    val viewState: MutableState<ViewState> = mutableStateOf(ViewState())

    init {
        // These values are set before the network call starts, so the choices and the default
        // selection are visible while loading.
        viewState.value = viewState.value.copy(
            rateVariants = getVariants(),
            selectedRate = getDefaultRate()
        )
        viewModelScope.launch {
            backendApi.surveyGet().run {
                // A null result counts as failure. isLoaded still becomes true so the screen stops
                // waiting, and error falls back to an empty string when no error object exists.
                result?.let {
                    viewState.value = viewState.value.copy(
                        isLoaded = true,
                        title = it.title,
                        lowRatingCommentTitle = it.lowRatingCommentTitle,
                        mediumRatingCommentTitle = it.mediumRatingCommentTitle,
                        highRatingCommentTitle = it.highRatingCommentTitle,
                    )
                } ?: run {
                    viewState.value = viewState.value.copy(
                        isLoaded = true,
                        error = error?.errorMessage() ?: ""
                    )
                }
            }
        }
    }

    /**
     * An empty error string means there is no error to show.
     */
    data class ViewState(
        val rateVariants: List<RateVariant> = emptyList(),
        val isLoaded: Boolean = false,
        val title: String = "",
        val lowRatingCommentTitle: String = "",
        val mediumRatingCommentTitle: String = "",
        val highRatingCommentTitle: String = "",
        val selectedRate: Int = 0,
        val rateSent: Boolean = false,
        val error: String = "",
    )

    /**
     * The choices run from 10 down to 1, so the first item is the highest rate. A new list is
     * built on every call.
     */
    fun getVariants(): List<RateVariant> = mutableListOf(
        RateVariant(R.drawable.nps_10, "10"),
        RateVariant(R.drawable.nps_9, "9"),
        RateVariant(R.drawable.nps_8, "8"),
        RateVariant(R.drawable.nps_7, "7"),
        RateVariant(R.drawable.nps_6, "6"),
        RateVariant(R.drawable.nps_5, "5"),
        RateVariant(R.drawable.nps_4, "4"),
        RateVariant(R.drawable.nps_3, "3"),
        RateVariant(R.drawable.nps_2, "2"),
        RateVariant(R.drawable.nps_1, "1"),
    )

    fun onItemClicked(rate: Int) {
        viewState.value = viewState.value.copy(selectedRate = rate)
    }

    /**
     * The rate comes from the argument rather than from viewState. Analytics is logged before the
     * request, so the press is recorded even if sending fails.
     */
    fun rate(source: String, selectedRate: Int, userComment: String) {

        analytics.logNpsPressed(
            source = source,
            rate = selectedRate.toString(),
            defaultRate = getDefaultRate().toString(),
            comment = userComment
        )

        viewModelScope.launch {
            backendApi.surveySendResult(selectedRate, getDefaultRate(), userComment).run {
                // A reply with isSuccess false leaves rateSent false without setting error.
                result?.let {
                    viewState.value = viewState.value.copy(
                        rateSent = it.isSuccess
                    )
                } ?: run {
                    viewState.value = viewState.value.copy(
                        isLoaded = true,
                        error = error?.errorMessage() ?: ""
                    )
                }
            }
        }
    }

    fun onScreenShown(source: String) {
        analytics.logNpsShown(source, getDefaultRate().toString())
    }

    fun onScreenClosed(source: String) {
        analytics.logNpsClosed(source)
    }

    fun getDefaultRate(): Int {
        // Requires the feature value to be an ExpNpsDefaultRate, or reading it throws. It is read on
        // every call, so analytics and the sent result use the current value.
        return FeatureProvider.expNpsDefaultRate.value.rate
    }
}
