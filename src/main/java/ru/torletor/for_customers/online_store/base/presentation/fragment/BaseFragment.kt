/*
 * Base for screens in the flow architecture. It builds an options menu from menuItems, shows a
 * ShowNetworkRequestErrorMessage action as a red snackbar, and records the names of the last two
 * screens in settings. onCreateView enables the options menu, and onCreateOptionsMenu adds one
 * entry per menuItems element. onOptionsItemSelected maps a tap back to its element and sends the
 * event produced by that element's onSelectedListener.
 */
package ru.torletor.for_customers.online_store.base.presentation.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import ru.brivitor.flow_architecture.Action
import ru.brivitor.flow_navigation.NavigationFragment
import ru.torletor.for_customers.online_store.base.BaseFlow
import ru.torletor.for_customers.online_store.base.BaseViewModel
import ru.torletor.for_customers.online_store.base.ShowNetworkRequestErrorMessage
import ru.torletor.for_customers.online_store.base.presentation.StringMenuItem
import ru.lorrator.core.utils.setFontForMenu
import ru.lorrator.core.view.ZenvanoSnackBar.TSnackbar
import ru.lorrator.settings.SettingsManager

abstract class BaseFragment<F, S>(
    flowClass: Class<F>,
    viewModelClass: Class<out BaseViewModel<F>>,
    isShared: Boolean,
) : NavigationFragment<F, S>(flowClass, viewModelClass, isShared)
    where F : BaseFlow {

    /**
     * Subclasses override this to supply entries; the default empty array adds none, though the
     * options menu is still enabled.
     */
    open val menuItems: Array<StringMenuItem> = emptyArray()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = super.onCreateView(inflater, container, savedInstanceState).also {
        // Without this, the framework does not call onCreateOptionsMenu for this fragment, so
        // menuItems would never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        for (item in menuItems) {
            // Each entry takes item.id as its menu id, with no group and equal order, so entries
            // appear in array order.
            menu.add(
                Menu.NONE,
                item.id,
                Menu.NONE,
                item.nameResId,
            )
        }
        // Runs after every entry is added, so it sees the complete menu.
        menu.setFontForMenu(requireContext())
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // Items are matched by their displayed title, so two items with the same string resolve to
        // the first. A selected item not in menuItems is passed on to the superclass.
        menuItems.firstOrNull { getString(it.nameResId) == menuItem.title.toString() }?.apply {
            eventOccurred(onSelectedListener())
        } ?: return super.onOptionsItemSelected(menuItem)
        // A matched selection counts as handled, so nothing else receives it.
        return true
    }

    override fun performAction(action: Action) {
        // The superclass handles every action first; only ShowNetworkRequestErrorMessage is
        // additionally shown as a snackbar.
        super.performAction(action)
        if (action is ShowNetworkRequestErrorMessage) {
            this.showErrorBar(action.message)
        }
    }

    /**
     * метод выводит ошибку запроса на экран.
     * плашка красная.
     */
    fun showErrorBar(message: String) {
        // An empty message shows nothing; a fragment without a view, before creation or after
        // destruction, also returns silently at the next line.
        if (message.isEmpty()) {
            return
        }
        val rootView = view ?: return
        // The message is parsed as HTML, so tags in it format the text rather than appearing
        // literally.
        val snackBar = TSnackbar.make(
            rootView,
            Html.fromHtml(message),
            TSnackbar.LENGTH_LONG,
        )
        snackBar.view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                ru.zenvano.android.utkonoid.R.color.styleLightRed,
            ),
        )
        val textView =
            snackBar.view.findViewById<View>(ru.velrovio.sdk.R.id.snackbar_text) as TextView
        // White text is set so it stays readable on the red background set above.
        textView.setTextColor(resources.getColor(ru.zenvano.android.utkonoid.R.color.text_white))
        snackBar.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(SettingsManager) {
            // Order matters: the old last_screen is copied to previous_screen before being
            // overwritten. For example, moving from screen A to screen B leaves previous_screen as
            // A and last_screen as B; on the first screen, previous_screen becomes unknown.
            setString("previous_screen", getString("last_screen", "unknown"))
            setString("last_screen", this@BaseFragment.javaClass.simpleName)
        }
    }
}
