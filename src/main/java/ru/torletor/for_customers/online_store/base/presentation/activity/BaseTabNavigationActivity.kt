/*
 * Adds the orientation lock to tab navigation and keeps the tab selector in step after every
 * switch. When newUiPdpAvailable is true, the selected tab is published through activeTab as a
 * Tabs value; otherwise the bottom navigation view's item is selected.
 */
package ru.torletor.for_customers.online_store.base.presentation.activity

import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.Fragment

import ru.brivitor.flow_architecture.Flow
import ru.brivitor.flow_architecture.mvvm_impl.FlowViewModel
import ru.torletor.for_customers.online_store.base.flow_navigation.TabNavigationActivity
import ru.torletor.for_customers.online_store.tab_surfing.Tabs

abstract class BaseTabNavigationActivity<F>(
    flowClass: Class<F>,
    tabs: SparseArray<Class<out Fragment>>,
    flowViewModelClass: Class<out FlowViewModel<F>>,
) : TabNavigationActivity<F>(flowClass, tabs, flowViewModelClass), BaseActivity where F : Flow {

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The tab navigation base runs its onCreate before the orientation is locked.
        super<TabNavigationActivity>.onCreate(savedInstanceState)
        super<BaseActivity>.onCreate(savedInstanceState)
    }

    override fun switchToTab(targetTabId: Int) {
        // The superclass switch runs first; the branch below only updates which tab appears
        // selected.
        super.switchToTab(targetTabId)

        if (newUiPdpAvailable) {
            activeTab.value = Tabs.fromInt(targetTabId)
        } else {
            bottomNavigationView.selectItem(targetTabId)
        }
    }
}
