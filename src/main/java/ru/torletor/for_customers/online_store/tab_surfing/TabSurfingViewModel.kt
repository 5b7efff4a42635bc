package ru.torletor.for_customers.online_store.tab_surfing

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.brivitor.flow_architecture.Action
import ru.torletor.for_customers.online_store.base.BaseViewModel
import ru.torletor.for_customers.online_store.base.NetworkRequestFailed
import ru.torletor.for_customers.online_store.deep_link_destination.DeepLinkDestinationViewModel
import ru.torletor.lentochka.LentaApplication
import ru.lorrator.core.SingleLiveEvent

/**
 * The view model of the tab host, shared with its tabs: the user, the unread messages count shown
 * on the profile tab, the order a deep link asks to rate, and the deep links themselves.
 */
class TabSurfingViewModel : BaseViewModel<TabSurfingFlow>(), DeepLinkDestinationViewModel {

    /**
     * Unread messages of the user; the tabs that show them set it too.
     */
    val messagesCountValue = MutableLiveData<Int>()

    /**
     * True when the backend refuses the session of an authorized user: the app restarts logged out.
     */
    val authorizationError = SingleLiveEvent<Boolean>()

    override fun performAction(action: Action) {
        super<BaseViewModel>.performAction(action)
        super<DeepLinkDestinationViewModel>.performAction(action)
        when (action) {
            is LoadUser -> viewModelScope.launch {
                val userLookup = backendApi.userLookup()
                val userUtils = LentaApplication.app.userUtils
                if (!userLookup.UserList.isNullOrEmpty()) {
                    userUtils.onUserLookupLoaded(userLookup)
                    messagesCountValue.value = userUtils.user?.unreadMessagesCount ?: 0
                } else if (preferencesApi.isAuthorized && userLookup.errors?.any { it.code == UNAUTHORIZED } == true) {
                    authorizationError.value = true
                }
            }

            is RetrieveUnreadMessagesCount -> viewModelScope.launch {
                backendApi.unreadMessagesCount().result?.let { messagesCountValue.value = it.count }
            }

            is LoadOrder -> viewModelScope.launch {
                val orderList = backendApi.orderLookup(action.orderId)
                val order = orderList.OrderList?.firstOrNull()
                if (order != null) {
                    eventOccurred(NavigateToRateOrderRequested(order))
                } else {
                    eventOccurred(NetworkRequestFailed(orderList.error ?: ""))
                }
            }
        }
    }

    private companion object {
        /**
         * The backend's code of a refused session.
         */
        const val UNAUTHORIZED = 6015
    }
}
