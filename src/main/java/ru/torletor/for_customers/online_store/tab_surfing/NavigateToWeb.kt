/*
 * Wraps a DeepLink in an Action so the flow can carry it.
 */
package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action
import ru.lorrator.network.backend.entities.DeepLink

class NavigateToWeb(val deepLink: DeepLink) : Action()
