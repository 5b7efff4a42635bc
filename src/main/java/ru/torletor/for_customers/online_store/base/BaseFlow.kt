/*
 * Base flow that, on start, logs every event to analytics and turns NetworkRequestFailed events
 * into an error-message action.
 */
package ru.torletor.for_customers.online_store.base

import ru.brivitor.flow_architecture.Flow

abstract class BaseFlow: ru.brivitor.flow_architecture.Flow() {
    override fun start() {
        onEvents.add {
            performAction(LogEventToAnalytics(it))
        }
        onEvents.add {
            if (it is NetworkRequestFailed){
                performAction(ShowNetworkRequestErrorMessage(it.message))
            }
        }
    }
}
