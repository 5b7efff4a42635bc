package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_architecture.Action
import ru.lorrator.network.backend.entities.DeepLink

/**
 * Opens the payment methods, adding a card for an add-card link.
 */
class NavigateToAddCard(val deepLink: DeepLink) : Action()
