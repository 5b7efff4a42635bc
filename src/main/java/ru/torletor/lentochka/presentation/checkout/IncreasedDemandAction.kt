/*
 * Each time it is invoked, shows the increased-demand dialog through the checkout fragment's
 * parent fragment manager, tagged with the dialog class's simple name.
 */
package ru.torletor.lentochka.presentation.checkout

import ru.torletor.lentochka.presentation.shoppingcart.IncreasedDemandDialogFragment

class IncreasedDemandAction(private val fragment: CheckoutFragment) : () -> Unit {
    override fun invoke() {
        IncreasedDemandDialogFragment.newInstance().show(
            fragment.parentFragmentManager, IncreasedDemandDialogFragment::class.simpleName
        )
    }
}
