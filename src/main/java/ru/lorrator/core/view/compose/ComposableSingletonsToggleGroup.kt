/*
 * Holds two empty composable lambdas with a LazyItemScope receiver, which draw nothing when used
 * as list items.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object `ComposableSingletons$ToggleGroupKt` {
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = @Composable {
  }

  internal val lambda_2: @Composable LazyItemScope.() -> Unit = @Composable {
  }
}
