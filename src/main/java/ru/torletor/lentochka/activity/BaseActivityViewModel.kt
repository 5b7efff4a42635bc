/*
 * Holds activity-wide state. When the backend reports an authorization change, it refreshes
 * replacement actions on login and publishes the new state to both a one-shot LiveData and
 * authFlow. It also forwards user updates to analytics and loads a helpdesk link at creation.
 * Other methods start a cart load or wipe stored settings, and all coroutine work runs in
 * viewModelScope.
 */
package ru.torletor.lentochka.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.torletor.chat_gui.data.repository.HelpdeskEddyRepository
import ru.lorrator.cart.domain.GetCartParam
import ru.lorrator.cart.domain.GetCartUseCase
import ru.lorrator.cart_api.ICartUtils
import ru.lorrator.core.Cache
import ru.lorrator.core.SingleLiveEvent
import ru.lorrator.core.UserUtils
import ru.lorrator.core.analytics.Analytics
import ru.lorrator.core.domain.common_usecases.replacements.domain.GetReplacementActionsUseCase
import ru.lorrator.core.events.GlobalEvents
import ru.lorrator.core.events.UserUpdatedEvent
import ru.lorrator.network.backend.BackendApi
import ru.lorrator.prefs.PreferencesSecApi
import ru.lorrator.settings.SettingsManager

class BaseActivityViewModel(
    private val getReplacementActionsUseCase: GetReplacementActionsUseCase,
    private val backendApi: BackendApi,
    private val analytics: Analytics,
    private val userUtils: UserUtils,
    private val cartUtils: ICartUtils,
    private val secPrefsApi: PreferencesSecApi,
    private val cartUseCase: GetCartUseCase,
    private val cache: Cache,
    private val helpdeskEddyRepository: HelpdeskEddyRepository,
    val authFlow: MutableStateFlow<Boolean>
) : ViewModel() {

    var linkHelpdeskEddy: String? = null

    private val _isUserAuthorized = SingleLiveEvent<Boolean?>()
    val isUserAuthorized: LiveData<Boolean?>
        get() = _isUserAuthorized

    val hdeIsLoading = MutableLiveData(false)

    init {
        backendApi.setOnUserAuthorizationChangedListener { isAuthorized ->
            if (isAuthorized != _isUserAuthorized.value) {
                if (isAuthorized) {
                    resolveReplacementActions()

                }
                _isUserAuthorized.value = isAuthorized

                // emit is a suspending call, so it runs in a coroutine, and a MutableStateFlow
                // keeps only the latest value.
                viewModelScope.launch {
                    authFlow.emit(isAuthorized)
                }
            }
        }

        viewModelScope.launch {
            // Every processed global event arrives here, but only a UserUpdatedEvent resends the
            // current user and cart to analytics.
            GlobalEvents.onEventProcessed.collect {
                if (it is UserUpdatedEvent)
                    analytics.setUserData(userUtils.user, cartUtils.cart)
            }
        }
        getLinkHelpdeskEddy()
    }

    fun resolveReplacementActions() {
        viewModelScope.launch {
            cache.removeObject("replacementActions")
            getReplacementActionsUseCase.execute()
        }
    }

    /**
     * block receives the loaded link, which may be null, after it is stored, and hdeIsLoading
     * stays true while the request runs. If the repository call throws, block is not invoked and
     * the flag is not reset to false.
     */
    fun getLinkHelpdeskEddy(block: (String?) -> Unit = {}) {
        viewModelScope.launch {
            hdeIsLoading.postValue(true)
            linkHelpdeskEddy = helpdeskEddyRepository.getHelpdeskEddy()
            block.invoke(linkHelpdeskEddy)
            hdeIsLoading.postValue(false)
        }
    }

    fun cartLookup() {
        viewModelScope.launch {
            cartUseCase.execute(GetCartParam())
        }
    }

    /**
     * Wipes the general settings store and the secure preferences synchronously on the caller's
     * thread.
     */
    fun clearSettings() {
        SettingsManager.clear()
        secPrefsApi.clear()
    }
}
