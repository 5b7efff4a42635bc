/*
 * Holds the full-screen item a dialog shows and reports what the user does with it. Shown, close
 * and button events go to analytics with the item's id and its title, or an empty string when the
 * title is null. A button click also hands the button's action to the deep-link holder, and
 * watching is reported to the backend.
 */
package ru.torletor.lentochka.dialog.full_screen

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.tools.deep_link_holder.DeepLinkHolderApi
import ru.lorrator.entity.pojo.Button
import ru.lorrator.entity.pojo.FullScreen
import ru.lorrator.network.backend.BackendApi
import timber.log.Timber

class FullScreenViewModel(private val backendApi: BackendApi,
                          private val analytics: Analytics,
                          private val deepLinkHolder: DeepLinkHolderApi) : ViewModel() {
    /**
     * Set by the caller; every analytics method reads it and does nothing while it is empty.
     */
    val fullScreen = MutableLiveData<FullScreen>()

    fun onScreenShown(automatic: Boolean) {
        fullScreen.value?.let {
            analytics.logFullScreenShown(
                it.id.toString(),
                it.title ?: "",
                automatic
            )
        }
    }

    fun markAsWatched(fullScreenId: String) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared; a
            // returned error is only logged.
            val result = backendApi.markFullscreenAsWatched(fullScreenId)
            result.error?.let {
                Timber.e(it.message)
            }
        }
    }

    fun onCloseButtonClicked() {
        fullScreen.value?.let {
            analytics.logFullScreenPressed(
                it.id.toString(),
                it.title ?: "",
                "close"
            )
        }
    }

    fun onButtonClicked(button: Button) {
        fullScreen.value?.let {
            analytics.logFullScreenPressed(
                it.id.toString(),
                it.title ?: "",
                "button",
                button.type.type,
                button.title
            )
            // Inside the let, so the action is parsed and passed on only when fullScreen holds a
            // value; the completion callback does nothing.
            deepLinkHolder.init(Uri.parse(button.action)) {
                // nothing to do here
            }
        }
    }
}
