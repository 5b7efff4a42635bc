/*
 * Runs TabSurfingFlow on its own, with no screen: a FlowPerformer built in the test records every
 * action the flow performs instead of acting on it. Each test first attaches that performer, which
 * makes the flow perform its opening action. It then feeds events through eventOccurred and checks
 * the most recent recorded action or its fields. The flow is obtained under a random group UUID
 * and released after each test.
 */
package ru.torletor.for_customers.online_store.tab_surfing

import android.net.Uri
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.brivitor.flow_architecture.Action
import ru.brivitor.flow_architecture.FlowPerformer
import ru.brivitor.flow_architecture.FlowStore
import ru.brivitor.flow_navigation.action.SwitchToTab
import ru.torletor.for_customers.online_store.base.NetworkRequestFailed
import ru.torletor.for_customers.online_store.base.ShowNetworkRequestErrorMessage
import ru.torletor.for_customers.online_store.deep_link_destination.DisableDeepLink
import ru.torletor.for_customers.online_store.deep_link_destination.NavigateFromDeepLink
import ru.torletor.for_customers.online_store.deep_link_destination.NavigationFromDeepLinkCompleted
import ru.torletor.for_customers.online_store.deep_link_destination.NavigationFromDeepLinkRequested
import ru.torletor.lentochka.presentation.auth.UserRefusedAuthorization
import ru.lorrator.network.backend.entities.DeepLink
import ru.zenvano.android.utkonoid.R

/**
 * The tab host's flow: what it does when it starts, and which action each request of
 * the tab bar, a deep link or a failed request turns into.
 */
@RunWith(RobolectricTestRunner::class)
class TabSurfingFlowTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own group and its own
     * flow.
     */
    private val group = UUID.randomUUID()
    /**
     * Keyed by flow class and group. release() gives this same group back after each test.
     */
    private val flow = FlowStore.obtain(TabSurfingFlow::class.java, group)
    /**
     * Every action the performer received, in order. Assertions read its last entry or filter it
     * by type.
     */
    private val actions = mutableListOf<Action>()

    /**
     * Reports the same class and group the flow was obtained with, and returns that same flow.
     * performAction only records the action, so nothing is shown or navigated.
     */
    private val view = object : FlowPerformer<TabSurfingFlow> {
        override val flowClass = TabSurfingFlow::class.java
        override val groupUUID: UUID = group
        override val flow: TabSurfingFlow get() = this@TabSurfingFlowTest.flow
        override fun performAction(action: Action) {
            actions += action
        }
    }

    /**
     * The `!!` fails the test at once if DeepLink.Type.from finds no type for the URI.
     */
    private fun deepLink(uri: String) = Uri.parse(uri).let { DeepLink(DeepLink.Type.from(it)!!, it) }

    /**
     * A wrong action type throws ClassCastException and an empty list throws
     * NoSuchElementException; either way the test fails.
     */
    private inline fun <reified A : Action> last(): A = actions.last() as A

    @After
    fun release() = FlowStore.release(group)

    @Test
    fun `starting shows the tab host, which is the flow's opening action, then loads the user`() {
        // Attaching is what makes the flow perform its opening action.
        flow.attachView(view)

        // single() fails if attaching performed no action or more than one.
        val opening = actions.single()
        assertTrue(opening is NavigateToTabSurfing)
        // The deep links of the host are taken once the flow's opening action has been performed.
        assertSame(opening, flow.initialAction)

        flow.eventOccurred(NavigationToTabSurfingCompleted())
        assertTrue(actions.last() is LoadUser)
    }

    @Test
    fun `tab requests switch to their own tab`() {
        flow.attachView(view)
        val expected = mapOf(
            SwitchingToHomeTabRequested() to R.id.action_main,
            SwitchingToCatalogTabRequested() to R.id.action_catalog,
            SwitchingToCartTabRequested() to R.id.action_cart,
            SwitchingToProfileTabRequested() to R.id.action_profile
        )
        expected.forEach { (request, tabId) ->
            flow.eventOccurred(request)
            assertEquals(tabId, last<SwitchToTab>().tabId)
            // Checks that Tabs.fromInt maps each id back to a tab whose tabId is that same id.
            assertEquals(Tabs.fromInt(tabId).tabId, tabId)
        }
    }

    @Test
    fun `deep link requests open their destination with the id the link's path ends with`() {
        flow.attachView(view)

        // The path has two numbers, and only the last one is the order id: "15/42" gives "42".
        val link = deepLink("zenvano-ru://orderrate/15/42")
        flow.eventOccurred(NavigationFromDeepLinkRequested(link))
        assertSame(link, last<NavigateFromDeepLink>().deepLink)

        // The same link object is reused for the rate request, which turns into LoadOrder.
        flow.eventOccurred(LoadOrderToOpenRateRequested(link))
        assertEquals("42", last<LoadOrder>().orderId)

        flow.eventOccurred(NavigateToStoryRequested(deepLink("zenvano-ru://story/7")))
        assertEquals("7", last<NavigateToStory>().storyId)

        val item = deepLink("zenvano-ru://item/1001")
        // assertSame checks that the item link reaches the action as the same object, not a copy.
        flow.eventOccurred(NavigateToGoodItemDetailsRequested(item))
        assertSame(item, last<NavigateToGoodItemDetails>().deepLink)

        flow.eventOccurred(NavigationFromDeepLinkCompleted())
        assertTrue(actions.last() is DisableDeepLink)
    }

    @Test
    fun `a failed request shows its message and a refused authorization stops the wait for it`() {
        flow.attachView(view)

        flow.eventOccurred(NetworkRequestFailed("no connection"))
        // filterIsInstance plus single() requires exactly one error-message action, carrying the
        // failure's text unchanged.
        assertEquals("no connection", actions.filterIsInstance<ShowNetworkRequestErrorMessage>().single().message)

        // Refusal is heard by every live flow, the tab host's among them.
        UserRefusedAuthorization().let(flow::eventOccurred)
        assertTrue(actions.last() is StopWaitingForAuthorizationSuccess)
    }
}
