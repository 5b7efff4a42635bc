package ru.torletor.for_customers.online_store.tab_surfing

import ru.brivitor.flow_navigation.action.SwitchToTab
import ru.zenvano.android.utkonoid.R

/**
 * Shows the catalog tab.
 */
class SwitchToCatalogTab : SwitchToTab(R.id.action_catalog)
