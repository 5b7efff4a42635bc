/*
 * Function object that returns, on every call, the fragment it was constructed with.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import androidx.fragment.app.Fragment

class PrimaryFragmentProvider(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
