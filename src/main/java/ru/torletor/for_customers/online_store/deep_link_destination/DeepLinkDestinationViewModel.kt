/*
 * Handles the deep-link side of a view model. On the initial action it subscribes to the held deep
 * link and emits NavigationFromDeepLinkRequested for each value; DisableDeepLink is passed to
 * deepLinkHolderApi.
 */
package ru.torletor.for_customers.online_store.deep_link_destination

import ru.brivitor.flow_architecture.Action
import ru.torletor.for_customers.online_store.base.BaseSubViewModel
import ru.torletor.for_customers.online_store.base.BaseViewModel

/**
 * Интерфейс для реализации диплинков
 */
interface DeepLinkDestinationViewModel : BaseSubViewModel {
    override fun performAction(action: Action) {
        with(this as BaseViewModel<*>) {
            when (action) {
                is DisableDeepLink -> deepLinkHolderApi.disableDeepLink()
                // initialAction is a value, not a type, so this branch matches only that exact
                // action; any other action does nothing here.
                initialAction -> {
                    val disposable = deepLinkHolderApi.deepLink.subscribe {
                        eventOccurred(NavigationFromDeepLinkRequested(it))
                    }

                    // The subscription is kept in disposables; without it, nothing would hold a
                    // handle to stop it.
                    this@DeepLinkDestinationViewModel.disposables.add(disposable)
                }
            }
        }
    }
}
