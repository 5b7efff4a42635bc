/*
 * Opens an active order tapped on the main page: resolves it by id through the presenter, logs the
 * tap, then either repeats the order or shows its status screen.
 */
package ru.torletor.lentochka.presentation.mainpage

import ru.torletor.lentochka.fragment.order.status.OrderStatusFragment
import ru.lorrator.entity.pojo.UIStatusCode

class MainPageFragmentInitNewActiveOrdersHandler(
    private val fragment: MainPageFragment
) : Function1<ActiveOrder, Unit> {
    override operator fun invoke(activeOrder: ActiveOrder) {
        // An id the presenter cannot resolve ends the call silently, before any analytics is sent.
        val order = fragment.mainPagePresenter.order(activeOrder.id) ?: return
        fragment.analytics.logAboutOrderPressed(
            order.Id,
            order.state?.code ?: "unknown",
            order.status.text,
            "main_page"
        )
        // A REPEAT UI state re-places the order via the presenter; any other state, null included,
        // opens the status fragment, skipped when there is no base activity.
        if (order.state?.uiState == UIStatusCode.REPEAT) {
            fragment.mainPagePresenter.repeatOrder(order.Id)
        } else {
            fragment.baseActivity?.startFragmentFromBottomToTop(OrderStatusFragment.newInstance(order))
        }
    }
}
