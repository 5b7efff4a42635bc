/*
 * Builds TabAppearance entries for a tab bar from string and drawable resources read through the
 * given Context. Every tab goes through getTabAppearance, which puts an active and an inactive
 * drawable into one icon and adds a title and optional informer text. Home and catalog are
 * parameterless getters, while cart and profile are functions that take badge text and, for cart,
 * a title. tabBarAppearanceWith4Tabs joins the four in a fixed order.
 */
package ru.torletor.for_customers.online_store.tab_surfing

import android.content.Context
import com.torletor.uikit.components.TabAppearance
import com.torletor.uikit.components.TabIcon
import ru.zenvano.android.utkonoid.R

class TabBarProvider(private val context: Context) {

    /**
     * A getter, so every read rebuilds all four entries and reads the resource strings again; cart
     * and profile come out with no badge and the default cart title.
     */
    internal val tabBarAppearanceWith4Tabs: List<TabAppearance<Tabs>>
        get() {
            return listOf(
                homeTab,
                searchTab,
                getCartTab(),
                getProfileTab()
            )
        }

    //Установка вкладки Дом для вывода на Таб таблицу
    val homeTab: TabAppearance<Tabs>
        get() {
            // No badgeText is passed, so the home and catalog informerText is always null.
            return getTabAppearance(
                tabType = Tabs.HOME,
                title = context.resources.getString(R.string.home),
                activeImageRes = R.drawable.ic_tab_home_active,
                inactiveImageRes = R.drawable.ic_tab_home_not_active
            )
        }

    //Установка вкладки Каталог для вывода на Таб таблицу
    val searchTab: TabAppearance<Tabs>
        get() {
            return getTabAppearance(
                tabType = Tabs.CATALOG,
                title = context.resources.getString(R.string.catalog),
                activeImageRes = R.drawable.ic_tab_search_active,
                inactiveImageRes = R.drawable.ic_tab_search_not_active
            )
        }

    /**
     * The default title is read from resources only when the caller omits it.
     */
    internal fun getCartTab(title: String = context.resources.getString(R.string.cart), badgeText: String? = null): TabAppearance<Tabs> {
        return getTabAppearance(
            tabType = Tabs.CART,
            title = title,
            activeImageRes = R.drawable.ic_tab_cart_active,
            inactiveImageRes = R.drawable.ic_tab_cart_not_active,
            badgeText = badgeText
        )
    }

    /**
     * Unlike the cart tab, the title here is always the profile string; only the badge varies.
     */
    internal fun getProfileTab(badgeText: String? = null): TabAppearance<Tabs> {
        return getTabAppearance(
            tabType = Tabs.PROFILE,
            title = context.resources.getString(R.string.profile),
            activeImageRes = R.drawable.ic_tab_profile_active,
            inactiveImageRes = R.drawable.ic_tab_profile_not_active,
            badgeText = badgeText
        )
    }

    /**
     *  В этом методе создается сам таб-элемент
     */
    fun getTabAppearance(
        tabType: Tabs,
        title: String,
        activeImageRes: Int,
        inactiveImageRes: Int,
        badgeText: String? = null,
        isMenuIcon: Boolean = false
    ) : TabAppearance<Tabs> {
        val icon = TabIcon.UrlIcon(
            iconResIdActive = activeImageRes,
            iconResIdNotActive = inactiveImageRes,
            url = ""
        )
        // badgeText becomes informerText and isMenuIcon becomes withSubstrate; no caller here sets
        // isMenuIcon, so withSubstrate is false for all four tabs.
        return TabAppearance(
            tab = tabType,
            title = title,
            icon = icon,
            informerText = badgeText,
            withSubstrate = isMenuIcon
        )
    }
}
