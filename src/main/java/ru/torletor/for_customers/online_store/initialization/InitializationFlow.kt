/*
 * Wires start-up as a chain of event-to-action handlers. start fires
 * NavigateToApplicationFeatures, and each event that the fragment or view model emits is turned
 * into the next action. The normal order is feature update, app version check and initialization.
 * Then comes the delivery-address check, which leads to either the address screen or the shopping
 * tabs.
 */
package ru.torletor.for_customers.online_store.initialization

import ru.torletor.for_customers.online_store.base.BaseFlow
import ru.torletor.for_customers.online_store.tab_surfing.NavigateToTabSurfing

class InitializationFlow : BaseFlow() {

    override fun start() {
        super.start()
        performAction(NavigateToApplicationFeatures())

        // Every handler receives every event and ignores other event types, so adding or removing
        // one handler does not change the others.
        onEvents.add { event ->
            if (event is NavigationToInitializationCompleted) {
                performAction(action = StartInitialization(intent = event.intent))
            }
        }

        onEvents.add { event ->
            if (event is CheckIfNeedGetToKnowDeliveryAddressRequested) {
                performAction(action = CheckIfNeedGetToKnowDeliveryAddress())
            }
        }

        onEvents.add { event ->
            if (event is NeedGetToKnowDeliveryAddress) {
                performAction(action = NavigateToCheckDeliveryAddress())
            }
        }

        onEvents.add { event ->
            if (event is NotNeedGetToKnowDeliveryAddress) {
                performAction(action = NavigateToTabSurfing())
            }
        }

        onEvents.add { event ->
            if (event is NavigateToUpdateApplicationFeatures) {
                performAction(action = UpdateApplicationFeatures())
            }
        }

        onEvents.add { event ->
            if (event is UpdateApplicationFeaturesCompleted) {
                performAction(action = NavigateToInitialization())
            }
        }

        // The view model emits this event once features are updated, and the fragment answers the
        // resulting action with the version check.
        onEvents.add { event ->
            if(event is CheckNewAppVersionEvent){
                performAction(action = CheckNewAppVersion())
            }
        }
    }

}
