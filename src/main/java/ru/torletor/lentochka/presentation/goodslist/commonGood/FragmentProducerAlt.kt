/*
 * Generic form: each call returns the stored fragment typed as T.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.fragment.app.Fragment

class FragmentProducerAlt<T: Fragment>(private val thisViewModels: T) : () -> T {
    override fun invoke(): T {
        return thisViewModels
    }
}
