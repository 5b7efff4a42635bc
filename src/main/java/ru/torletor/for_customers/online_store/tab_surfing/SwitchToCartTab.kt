package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_navigation.action.SwitchToTab
import ru.zenvano.android.utkonoid.R

/**
 * Shows the cart tab.
 */
class SwitchToCartTab : SwitchToTab(R.id.action_cart)
