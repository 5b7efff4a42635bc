/*
 * Returns the same fragment it was built with on every call.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import androidx.fragment.app.Fragment

internal class FragmentProvider2(
  private val fragment: Fragment) : Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
