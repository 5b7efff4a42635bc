/*
 * Each call returns the same fragment given at construction.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.fragment.app.Fragment

class FragmentProducer(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
