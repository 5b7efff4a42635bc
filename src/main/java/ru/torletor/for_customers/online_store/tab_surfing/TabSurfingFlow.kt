/*
 * Turns incoming events into actions for the tab-based storefront screen. On start it runs both
 * parent start routines and requests navigation to the tab screen. It then adds one listener per
 * event type to onEvents. Each listener matches a single event class in a when expression,
 * performs exactly one matching action, and ignores any other event. Most navigation events carry
 * a deep link that is forwarded unchanged, while the order-rating and story events instead take an
 * id from the last path segment of the deep link.
 */
package ru.torletor.for_customers.online_store.tab_surfing

import ru.torletor.for_customers.online_store.base.BaseFlow
import ru.torletor.for_customers.online_store.deep_link_destination.DeepLinkDestinationFlow
import ru.torletor.lentochka.presentation.auth.UserRefusedAuthorization

/**
 * onEvents and performAction are not declared here, so they come from the supertypes. Because both
 * supertypes declare start, Kotlin requires this class to override it and to name each parent
 * explicitly when calling it.
 */
class TabSurfingFlow :
    BaseFlow(),
    DeepLinkDestinationFlow {

    override fun start() {
        // Both inherited start routines run, BaseFlow's first; an override replaces both inherited
        // bodies, so leaving out either call would skip that parent's setup.
        super<BaseFlow>.start()
        super<DeepLinkDestinationFlow>.start()

        // The initial navigation is requested before any listener below is added; the user load
        // happens only once NavigationToTabSurfingCompleted reaches the listener registered next.
        performAction(NavigateToTabSurfing())

        // Chains startup, so LoadUser is performed after the tab screen reports that navigation
        // has finished rather than directly from start.
        onEvents.add {
            when (it) {
                is NavigationToTabSurfingCompleted -> performAction(
                    LoadUser()
                )
                else -> {
                }
            }
        }
        // The four tab-switch listeners map each request to its own argument-free switch action,
        // so these events carry no target data.
        onEvents.add {
            when (it) {
                is SwitchingToHomeTabRequested -> performAction(
                    SwitchToHomeTab()
                )
                else -> {
                }
            }
        }
        onEvents.add {
            when (it) {
                is SwitchingToCatalogTabRequested -> performAction(
                    SwitchToCatalogTab()
                )
                else -> {
                }
            }
        }
        onEvents.add {
            when (it) {
                is SwitchingToProfileTabRequested -> performAction(
                    SwitchToProfileTab()
                )
                else -> {
                }
            }
        }
        onEvents.add {
            when (it) {
                is SwitchingToCartTabRequested -> performAction(
                    SwitchToCartTab()
                )
                else -> {
                }
            }
        }
        // An authorization refusal, an event type from the auth presentation package rather than
        // this flow's own events, ends the wait for a successful sign-in instead of navigating
        // anywhere.
        onEvents.add {
            when (it) {
                is UserRefusedAuthorization -> performAction(
                    StopWaitingForAuthorizationSuccess()
                )
                else -> {
                }
            }
        }
        onEvents.add {
            when (it) {
                is RetrieveUnreadMessagesCountRequested -> performAction(
                    RetrieveUnreadMessagesCount()
                )
                else -> {
                }
            }
        }
        onEvents.add {
            when (it) {
                is NavigateToChatRequested -> performAction(
                    NavigateToChat()
                )
                else -> {
                }
            }
        }
        // From here on, each request's deepLink is handed to its action as is, leaving any parsing
        // of the link to that action.
        onEvents.add {
            when (it) {
                is NavigateToFaqRequested -> performAction(NavigateToFaq(it.deepLink))
                else -> {
                }
            }
        }
        onEvents.add {
            when (it) {
                is NavigateToDocRequested -> performAction(NavigateToDoc(it.deepLink))
                else -> {
                }
            }
        }

        onEvents.add { event ->
            when (event) {
                is NavigateToRateNpsRequested -> performAction(NavigateToRateNps(event.deepLink))
                else -> {
                }
            }
        }

        onEvents.add { event ->
            when (event) {
                is NavigateToPromoActionRequested -> performAction(NavigateToPromoAction(event.deepLink))
                else -> {
                }
            }
        }

        onEvents.add { event ->
            when (event) {
                is NavigateToAddCardRequested -> performAction(NavigateToAddCard(event.deepLink))
                else -> {
                }
            }
        }
        onEvents.add { event ->
            when (event) {
                is NavigateToAllPromoActionsRequested -> performAction(NavigateToAllPromoActions(event.deepLink))
                else -> {
                }
            }
        }
        onEvents.add { event ->
            when (event) {
                is NavigateToTrendGoodsRequested -> performAction(NavigateToTrendGoods(event.deepLink))
                else -> {
                }
            }
        }
        onEvents.add { event ->
            when (event) {
                is NavigateToWebRequested -> performAction(NavigateToWeb(event.deepLink))
                else -> {}
            }
        }
        onEvents.add { event ->
            when (event) {
                is NavigateToLandingRequested -> performAction(NavigateToLanding(event.deepLink))
                else -> {}
            }
        }
        onEvents.add { event ->
            when (event) {
                is NavigateToStoreRequested -> performAction(NavigateToStore(event.deepLink))
                else -> {}
            }
        }
        onEvents.add { event ->
            when (event) {
                is NavigateToRateRequested -> performAction(NavigateToRate(event.deepLink))
                else -> {}
            }
        }
        onEvents.add { event ->
            when (event) {
                is NavigateToRecipeRequested -> performAction(NavigateToRecipe(event.deepLink))
                else -> {}
            }
        }
        onEvents.add { event ->
            when (event) {
                is NavigateToRecipesRequested -> performAction(NavigateToRecipes(event.deepLink))
                else -> {}
            }
        }
        onEvents.add { event ->
            when (event) {
                is NavigateToRecipeCategoryRequested -> performAction(NavigateToRecipeCategory(event.deepLink))
                else -> {}
            }
        }
        // pathSegments.last() throws NoSuchElementException when the link has no path segments;
        // for a path /a/b/42 it yields "42", which LoadOrder receives as a string.
        onEvents.add {
            when (it) {
                is LoadOrderToOpenRateRequested -> {
                    // The order id is the last segment of the deep link path
                    val orderId = it.deepLink.uri.pathSegments.last()
                    performAction(LoadOrder(orderId))
                }
                else -> {}
            }
        }
        // Unlike the deep-link handlers, this one forwards an order object that the event already
        // holds, not a link.
        onEvents.add {
            when (it) {
                is NavigateToRateOrderRequested -> performAction(NavigateToRateOrder(it.order))
                else -> {}
            }
        }
        // Uses the same id extraction as the order case, with the same exception on a path with no
        // segments; only the id, not the deep link, reaches NavigateToStory.
        onEvents.add { event ->
            when (event) {
                is NavigateToStoryRequested -> {
                    // The story id is the last segment of the deep link path
                    val storyId = event.deepLink.uri.pathSegments.last()
                    performAction(NavigateToStory(storyId))
                }
                else -> {}
            }
        }

        onEvents.add { event ->
            when (event) {
                is NavigateToGoodItemDetailsRequested -> performAction(NavigateToGoodItemDetails(event.deepLink))
                else -> {}
            }
        }
        onEvents.add { event ->
            when (event) {
                is NavigateToSearchRequested -> performAction(NavigateToSearch(event.deepLink))
                else -> {}
            }
        }
        // This is the last listener added; an event that matches none of the registered types
        // falls into every else branch and triggers no action.
        onEvents.add { event ->
            when (event) {
                is NavigateToCatalogListingRequested -> performAction(NavigateToCatalogListing(event.deepLink))
                else -> {}
            }
        }
    }
}
