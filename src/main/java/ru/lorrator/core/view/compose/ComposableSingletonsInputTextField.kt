/*
 * Keeps composable lambdas as shared vals of one object: two empty ones, a search icon tinted with
 * the secondary text color, and an InputTextField sample.
 */
package ru.lorrator.core.view.compose

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource

import ru.lorrator.core.R

object `ComposableSingletons$InputTextFieldKt` {
  internal val lambda_1: @Composable () -> Unit = @Composable {
  }

  internal val lambda_2: @Composable () -> Unit = @Composable {
  }

  internal val lambda_3: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Filled.Search, contentDescription = stringResource(id = R.string.search2), tint = colorResource(id = R.color.secondaryTextColor))
  }

  /**
   * The text-change callback and the trailing lambda are both empty, so edits are never written
   * back into the InputTextData.
   */
  internal val lambda_4: @Composable () -> Unit = @Composable {
    InputTextField(
      Modifier,
      InputTextData(value = "Test text", enabled = true),
      onTextChanged = {}
    ) {}
  }
}
