/*
 * Holds three composable lambdas, each created once by composableLambdaInstance and kept in a
 * static field so Compose can reuse the same instance. One draws a localized comment label in the
 * secondary text color. The other two render the NPS screen and a three-item rate list with fixed
 * inputs and empty callbacks.
 */
package ru.torletor.lentochka.presentation.nps

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import ru.zenvano.android.utkonoid.R

internal object ComposableSingletonsNpsUiKt {
  @JvmField
  internal var lambda_1: (@Composable () -> Unit) = composableLambdaInstance(-985535537, false, @Composable {
      // Both resources are read from the current composition, so the label follows locale and
      // theme changes.
      val value = stringResource(R.string.comment)
      val color = colorResource(R.color.secondaryTextColor)
      Text(text = value, color = color)
  }) as @Composable () -> Unit

  // Preview content: screen with a default view state and no-op callbacks
  @JvmField
  internal var lambda_2: (@Composable () -> Unit) = composableLambdaInstance(-985540998, false, @Composable {
      NpsScreen(
          viewState = NpsViewModel.ViewState(),
          onItemClick = { },
          onSendRateClick = { _, _ -> },
          onRateSent = { },
          onNavigationBackClick = { },
          onError = { }
      )
  }) as @Composable () -> Unit

  /**
   * Three variants pair drawables nps_1 to nps_3 with rates "1" to "3". selectedRate is an Int,
   * while each variant's rate is a String.
   */
  @JvmField
  internal var lambda_3: (@Composable () -> Unit) = composableLambdaInstance(-985540949, false, @Composable {
      // The click callback does nothing, so the selected rate stays fixed at 1.
      RateVariantsList(
          modifier = Modifier,
          variants = listOf(
              RateVariant(
                  image = R.drawable.nps_1,
                  rate = "1"
              ),
              RateVariant(
                  image = R.drawable.nps_2,
                  rate = "2"
              ),
              RateVariant(
                  image = R.drawable.nps_3,
                  rate = "3"
              )
          ),
          selectedRate = 1,
          onItemClicked = { }
      )
  }) as @Composable () -> Unit
}
