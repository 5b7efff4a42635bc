/*
 * Exposes the fragment's AndroidViewLayout composable as an invocable object for composable
 * content.
 */
package ru.torletor.lentochka.presentation.action.actionsDetails

import androidx.compose.runtime.Composable

internal class AndroidViewLayoutContent(
  private val fragment: ActionDetailsFragment) {
  @Composable
  operator fun invoke() {
    fragment.AndroidViewLayout()
  }
}
