/*
 * Resolves the current user and reports the outcome to AuthorizationActivity through LiveData. On
 * creation it collects the storage token flow and reruns resolveUser on each emission, and the
 * activity also calls it on retry. Success posts the use case's Boolean to userHasAddress. Failure
 * posts a title and description pair to error. source is filled in by the activity after
 * construction.
 */
package ru.torletor.lentochka.presentation.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.torletor.platform.auth.phone.EnterPhoneSource
import ru.torletor.lentochka.presentation.auth.domain.ResolveUserUsecase
import ru.lorrator.core.domain.UseCaseResult
import ru.lorrator.core.utils.launch
import ru.lorrator.storage.NetworkStorageApi
import ru.zenvano.android.utkonoid.R

class AuthorizationViewModel(
    networkStorageApi: NetworkStorageApi,
    private val resolveUserUsecase: ResolveUserUsecase,
    val context: Context
): ViewModel() {

    /**
     * Stays null until AuthorizationActivity.onCreate sets it from the intent extra.
     */
    var source: EnterPhoneSource? = null

    private val _error = MutableLiveData<Pair<String, String>>()

    val error: LiveData<Pair<String, String>>
        get() = _error

    private val _userHasAddress = MutableLiveData<Boolean>()

    val userHasAddress: LiveData<Boolean>
        get() = _userHasAddress

    init {
        launch {
            // Every token emission starts a new resolution, not just the first.
            networkStorageApi.tokenObservable().collect {
                resolveUser()
            }
        }
    }

    fun resolveUser(){
        launch {
            when(val result = resolveUserUsecase.execute()){
                is UseCaseResult.Success -> _userHasAddress.value = result.item
                is UseCaseResult.Error -> {
                    // Known error messages are mapped to localized title and description
                    val title = when(result.error) {
                        "Нет подключения к интернету. Проверьте соединение." -> context.getString(R.string.connection_aborted)
                        else -> result.error
                    }
                    // For example, the server-error message keeps the raw text as its title and
                    // gets please_try_again_later as its description, while an unrecognised
                    // message becomes the title with an empty description.
                    val description = when(result.error) {
                        "Нет подключения к интернету. Проверьте соединение." -> context.getString(R.string.check_your_network_connection)
                        "Ошибка сервера" -> context.getString(R.string.please_try_again_later)
                        else -> ""
                    }
                    // Setting value is allowed by LiveData only on the main thread, so this
                    // depends on launch running the block there.
                    _error.value = Pair(title, description)
                }
            }
        }
    }
}
