/*
 * Returns the wrapped fragment unchanged each time it is invoked.
 */
package ru.torletor.lentochka.presentation.checkout

import androidx.fragment.app.Fragment

class ViewModelFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
