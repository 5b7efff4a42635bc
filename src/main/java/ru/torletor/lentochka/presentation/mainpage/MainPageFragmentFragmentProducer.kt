/*
 * Returns the fragment given at construction unchanged, wherever a function producing a fragment
 * is expected.
 */
package ru.torletor.lentochka.presentation.mainpage

import androidx.fragment.app.Fragment

class MainPageFragmentFragmentProducer(
    private val fragment: Fragment
) : Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
