package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_navigation.action.SwitchToTab
import ru.zenvano.android.utkonoid.R

/**
 * Shows the home tab.
 */
class SwitchToHomeTab : SwitchToTab(R.id.action_main)
