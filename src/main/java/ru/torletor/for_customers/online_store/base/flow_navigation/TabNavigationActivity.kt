/*
 * Hosts bottom-navigation tabs, each backed by a NavigationHolderFragment that is looked up by a
 * tag equal to its tab id as a string. Only one tab's holder is attached at a time; switchToTab
 * detaches the current one and attaches the target. trueBackStack records, across all tabs,
 * fragment pushes and tab switches in the order they happened, so back presses can return to an
 * earlier tab. initNavigation runs from every setContentView override, and the flow is attached on
 * resume, detached temporarily on pause and fully on finish. additionalState snapshots the
 * combined stack, per-tab entry counts and the selected tab so they can be restored.
 */
package ru.torletor.for_customers.online_store.base.flow_navigation

import android.util.SparseArray
import android.util.SparseIntArray
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.disposables.Disposable
import java.util.ArrayDeque
import kotlin.math.abs
import ru.brivitor.flow_architecture.Action
import ru.brivitor.flow_architecture.Flow
import ru.brivitor.flow_architecture.mvvm_impl.FlowViewModel
import ru.brivitor.flow_navigation.ActivityNavigationController
import ru.brivitor.flow_navigation.NavigationActivity
import ru.brivitor.flow_navigation.NavigationFlowView
import ru.brivitor.flow_navigation.NavigationHolderFragment
import ru.brivitor.flow_navigation.action.SwitchToTab
import ru.torletor.for_customers.online_store.tab_surfing.Tabs
import ru.torletor.lentochka.activity.BaseActivity
import ru.lorrator.core.features.FeatureProvider
import ru.lorrator.core.utils.dpToPx
import ru.zenvano.android.utkonoid.R

/**
 * tabs maps each menu item id to the holder fragment class for that tab; flowViewModelClass, when
 * given, replaces the interface's default view model classes.
 */
abstract class TabNavigationActivity<F : Flow>(
    override val flowClass: Class<F>,
    private val tabs: SparseArray<Class<out Fragment>>,
    flowViewModelClass: Class<out FlowViewModel<F>>? = null
) : BaseActivity(), NavigationActivity, NavigationFlowView<F, TabNavigationActivity.AdditionalState> {

    /**
     * Wrapped in lazy so the NavigationFlowView default getter runs once and its result is kept
     * for the activity's lifetime.
     */
    override val groupUUID by lazy { super<NavigationFlowView>.groupUUID }

    override val retrievedGroupUUID by lazy { super<NavigationFlowView>.retrievedGroupUUID }

    override val flow: F by lazy { super<NavigationFlowView>.flow }

    override var disposable: Disposable? = super<NavigationFlowView>.disposable

    /**
     * When newUiPdpAvailable is true, this, not bottomNavigationView.selectedItemId, decides which
     * tab counts as current.
     */
    abstract val activeTab: MutableState<Tabs>

    override val flowViewModelClasses: Array<Class<out FlowViewModel<F>>> =
        if (flowViewModelClass == null) super<NavigationFlowView>.flowViewModelClasses else arrayOf(flowViewModelClass)

    /**
     * Read once through lazy, so the choice between activeTab and the bottom bar's selection stays
     * fixed while the activity lives.
     */
    val newUiPdpAvailable by lazy {
        FeatureProvider.expNewUiPdp.value.isEnabled
    }

    /**
     * Holds FragmentBackStackEntry items for child fragment pushes and TabBackStackEntry items for
     * the tab that was left; the setter is private so only the additionalState setter can swap the
     * whole deque.
     */
    var trueBackStack = ArrayDeque<TrueBackStackEntry>()
        private set

    /**
     * Stores the listener in a private field; the item-selected listener set in initNavigation
     * forwards each selection to it.
     */
    fun BottomNavigationView.setOnNavigationItemClickListener(listener: Function1<MenuItem, Unit>) {
        onNavigationItemClickListener = listener
    }

    fun BottomNavigationView.selectItem(@IdRes id: Int) {
        bottomNavigationView.menu.findItem(id).isChecked = true
    }

    @Suppress("LongMethod")
    open fun initNavigation() {
        // For each tab, the third argument is true only for the tab that is current, judged by
        // activeTab or the bar selection.
        for (i in 0 until tabs.size()) {
            val tabId = tabs.keyAt(i)
            val fragment = obtainNavigationHolderFragment(
                tabs.valueAt(i),
                tabId.toString(),
                tabId == if (newUiPdpAvailable) activeTab.value.tabId else bottomNavigationView.selectedItemId
            )
            // Captured per tab by the callback below, so each tab diffs against its own previous
            // back stack.
            var lastFragmentBackStack = getBackStack(fragment.childFragmentManager)

            // Mirror this tab's back stack changes into trueBackStack and update the bottom bar
            fragment.navigationController.setNavigationCallback {
                val currentFragmentBackStack = getBackStack(fragment.childFragmentManager)
                fragment.childFragmentManager.fragments.lastOrNull()?.let { lastFragment ->
                    monitoring.breadcrumb(lastFragment::class.java.simpleName, "navigation")
                }
                // Worked example: previous [3, 5], current [3, 5, 8] gives 1, so entry 8 is
                // appended for this tab; previous [3, 5, 8], current [3] gives -2, so the newest
                // matches for 5 and 8 are removed. Equal sizes leave trueBackStack untouched.
                val backStackEntriesAdded = currentFragmentBackStack.size - lastFragmentBackStack.size
                when {
                    backStackEntriesAdded > 0 -> {
                        currentFragmentBackStack.takeLast(backStackEntriesAdded).forEach { entryId ->
                            trueBackStack.add(FragmentBackStackEntry(entryId, tabId))
                        }
                    }

                    backStackEntriesAdded < 0 -> {
                        val lastN = lastFragmentBackStack.takeLast(abs(backStackEntriesAdded))
                        lastN.forEach { entryId ->
                            trueBackStack.removeLastOccurrence(FragmentBackStackEntry(entryId, tabId))
                        }
                    }
                }

                // Saved so the next callback computes its difference from this state.
                lastFragmentBackStack = currentFragmentBackStack

                // The name of the top child entry picks the bar mode; an empty stack is treated
                // like an unnamed entry.
                val lastBackStackEntryIndex = getBackStack(fragment.childFragmentManager).lastIndex
                if (lastBackStackEntryIndex >= 0) {
                    val tagLast = fragment.childFragmentManager.getBackStackEntryAt(lastBackStackEntryIndex).name
                    when (tagLast) {
                        "withoutNavigationBar" -> hideBottomNavigationView()
                        "withoutElevationNavigationBar" -> {
                            showBottomNavigationView()
                            setElevationForBottomMenu(0f)
                        }
                        else -> {
                            showBottomNavigationView()
                            // Elevation is restored to dp8 only when it is zero, so a nonzero
                            // value set elsewhere is left alone.
                            if (getElevationForBottomMenu() == 0f) {
                                setElevationForBottomMenu(resources.getDimension(R.dimen.dp8))
                            }
                        }
                    }
                } else {
                    showBottomNavigationView()
                    if (getElevationForBottomMenu() == 0f) {
                        setElevationForBottomMenu(resources.getDimension(R.dimen.dp8))
                    }
                }
            }
        }

        // Returning false stops the view from marking the item selected by itself; the stored
        // click listener decides what happens.
        bottomNavigationView.setOnNavigationItemSelectedListener { onNavigationItemClickListener?.invoke(it); false }
        // Reselecting the current tab asks the navigation controller to go back to that tab's
        // root.
        bottomNavigationView.setOnNavigationItemReselectedListener { fragmentNavigationController?.navigateToRoot() }
    }

    abstract val bottomNavigationView: BottomNavigationView

    abstract fun getTabBar(): ComposeView

    override val activityNavigationController: ActivityNavigationController =
        super<NavigationActivity>.activityNavigationController

    /**
     * Entry ids from bottom to top of the given manager's back stack.
     */
    private fun getBackStack(manager: FragmentManager) =
        IntArray(manager.backStackEntryCount) { i -> manager.getBackStackEntryAt(i).id }

    override fun onResume() {
        super<BaseActivity>.onResume()
        // Flow is attached only after the base resume completes and, below, detached before the
        // base pause, so it is connected only while resumed.
        attachToFlow()
    }

    override fun onPause() {
        temporarilyDetachFromFlow()
        super<BaseActivity>.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        underlay?.layoutIsSet?.set(false)
    }

    override fun finish() {
        // Unlike onPause, finishing detaches from the flow completely.
        completelyDetachFromFlow()
        super.finish()
    }

    override fun performAction(action: Action) {
        // Default handling runs first; SwitchToTab additionally changes the attached tab here.
        super<NavigationFlowView>.performAction(action)
        if (action is SwitchToTab) {
            switchToTab(action.tabId)
        }
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // The decor view gets this activity as lifecycle owner so ComposeView content can find
        // one; initNavigation needs bottomNavigationView to be available once content is set.
        window.decorView.setViewTreeLifecycleOwner(this)
        initNavigation()
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        window.decorView.setViewTreeLifecycleOwner(this)
        initNavigation()
    }

    override fun setContentView(view: View?, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        // This overload sets no view tree lifecycle owner before initNavigation.
        initNavigation()
    }

    override var additionalState: AdditionalState
        get() {
            val fragmentBackStackEntryCounts = SparseIntArray()
            supportFragmentManager.fragments.forEach { fragment ->
                if (fragment is NavigationHolderFragment) {
                    @Suppress("UNNECESSARY_SAFE_CALL", "UNNECESSARY_NOT_NULL_ASSERTION")
                    fragmentBackStackEntryCounts.put(fragment.tag!!.toInt(), fragment.navigationController.backStackEntryCount)
                }
            }
            // Passes the live trueBackStack deque, not a copy.
            return AdditionalState(
                trueBackStack,
                fragmentBackStackEntryCounts,
                bottomNavigationView.selectedItemId
            )
        }
        set(value) {
            trueBackStack = value.trueBackStack
            value.fragmentBackStackEntryCounts.let { sparseIntArray ->
                for (i in 0 until sparseIntArray.size()) {
                    val key = sparseIntArray.keyAt(i)
                    val entryCount = sparseIntArray.valueAt(i)
                    // Saved counts whose tab has no holder fragment are skipped.
                    val fragment = supportFragmentManager.findFragmentByTag(key.toString())
                    if (fragment is NavigationHolderFragment) {
                        fragment.navigationController.setBackStackEntryCount(entryCount)
                    }
                }
            }
            bottomNavigationView.selectedItemId = value.selectedTabId
        }

    private var onNavigationItemClickListener: Function1<MenuItem, Unit>? = null

    open fun switchToTab(@IdRes targetTabId: Int) {
        val tabId = if (newUiPdpAvailable) activeTab.value.tabId else bottomNavigationView.selectedItemId
        // Skips when state is already saved, since committing then would fail, or when the target
        // is already current.
        if (supportFragmentManager.isStateSaved || targetTabId == tabId) return

        supportFragmentManager.beginTransaction().apply {
            supportFragmentManager.findFragmentByTag(tabId.toString())?.let(::detach)
            supportFragmentManager.findFragmentByTag(targetTabId.toString())?.let { navigationFragment ->
                navigationFragment.childFragmentManager.fragments.lastOrNull()?.let { lastChildFragment ->
                    monitoring.breadcrumb(lastChildFragment::class.java.simpleName, "navigation")
                }
                attach(navigationFragment)
                // Making the target primary routes back handling to its child fragment manager.
                setPrimaryNavigationFragment(navigationFragment)
            }
        }
            .setReorderingAllowed(true)
            .commit()

        // Going A to B pushes Tab(A); when B's stack is empty, back switches to A, finds an entry
        // for A on top and pops it instead of pushing Tab(B).
        val lastEntry = trueBackStack.peekLast()
        if (lastEntry != null && lastEntry.tabId == targetTabId) {
            trueBackStack.pollLast()
        } else {
            trueBackStack.add(TabBackStackEntry(tabId))
        }
    }

    override fun onBackPressed() {
        val lastEntry = trueBackStack.peekLast()
        // The previous tab is restored only when the top entry is a tab switch and the current
        // tab's child stack is empty; a missing holder leaves backStack null, so the default back
        // handling runs.
        if (lastEntry is TabBackStackEntry) {
            val tabId = if (newUiPdpAvailable) activeTab.value.tabId else bottomNavigationView.selectedItemId
            var backStack: IntArray? = null
            supportFragmentManager.findFragmentByTag(tabId.toString())?.let { fragment ->
                backStack = fragment.childFragmentManager.let(::getBackStack)
            }
            // Return to the previous tab only when the current tab has nothing left to pop
            if (backStack?.isEmpty() == true) {
                switchToTab(lastEntry.tabId)
            } else {
                super<NavigationActivity>.onBackPressed()
            }
        } else {
            super<NavigationActivity>.onBackPressed()
        }
    }

    /**
     * Value passed through additionalState: the combined stack, each tab's child entry count keyed
     * by tab id, and the selected item id.
     */
    class AdditionalState(
        val trueBackStack: ArrayDeque<TrueBackStackEntry>,
        val fragmentBackStackEntryCounts: SparseIntArray,
        val selectedTabId: Int
    )
}
