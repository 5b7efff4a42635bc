/*
 * Hands back the same fragment it was built with on every call, serving as a fragment-producing
 * function.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.fragment.app.Fragment

class MainPageFragmentFragmentProducerAlt(
    private val fragment: Fragment
) : Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
