package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile

import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.zenvano.android.utkonoid.R

/**
 * The profile menu: a row shows its unread badge only with a positive count, a section
 * start shows its divider, and a tap reports the row's type whichever holder shows it.
 */
@RunWith(RobolectricTestRunner::class)
class AuthorizedUserProfileMenuAdapterTest {

    @Test
    fun `rows show badge and divider by their data and report their own type when tapped`() {
        val tapped = mutableListOf<MenuItemType>()
        val rows = arrayOf(
            MenuItemData(MenuItemType.MESSAGES, R.drawable.ic_tab_profile_active, "Сообщения", messagesCount = 3),
            MenuItemData(MenuItemType.HISTORY, R.drawable.ic_tab_profile_active, "История", hasDivider = true, messagesCount = 0),
            MenuItemData(MenuItemType.LOGOUT, R.drawable.ic_tab_profile_active, "Выйти")
        )
        val adapter = AuthorizedUserProfileMenuAdapter(rows) { tapped += it }
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0)

        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.VISIBLE, holder.trailing.visibility)
        assertEquals("3", holder.trailing.text.toString())
        assertEquals(View.GONE, holder.divider.visibility)
        holder.itemView.performClick()

        // The same holder, rebound to another row, reports that row.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.trailing.visibility)
        assertEquals(View.VISIBLE, holder.divider.visibility)
        holder.itemView.performClick()

        adapter.onBindViewHolder(holder, 2)
        assertEquals(View.GONE, holder.trailing.visibility)
        holder.itemView.performClick()

        assertEquals(listOf(MenuItemType.MESSAGES, MenuItemType.HISTORY, MenuItemType.LOGOUT), tapped)
    }

    @Test
    fun `a holder that showed the red exit row shows the next row's title in the usual colour`() {
        val rows = arrayOf(
            MenuItemData(MenuItemType.LOGOUT, R.drawable.ic_tab_profile_active, "Выйти", true, R.color.styleLightRed),
            MenuItemData(MenuItemType.ADDRESSES, R.drawable.ic_tab_profile_active, "Адреса")
        )
        val adapter = AuthorizedUserProfileMenuAdapter(rows) {}
        val holder = adapter.onCreateViewHolder(FrameLayout(ApplicationProvider.getApplicationContext()), 0)
        val usual = holder.title.currentTextColor

        adapter.onBindViewHolder(holder, 0)
        assertNotEquals(usual, holder.title.currentTextColor)
        // The same holder, rebound while scrolling, to a row without a colour of its own.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(usual, holder.title.currentTextColor)
    }
}
