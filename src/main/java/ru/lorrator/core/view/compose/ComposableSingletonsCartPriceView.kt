/*
 * Holds composable lambdas as vals of one object, so each is built once and the same instance is
 * reused wherever it is referenced. The first six are empty and draw nothing. The other six render
 * cart price views with fixed sample data.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import ru.lorrator.core.R

object `ComposableSingletons$CartPriceViewKt` {
  internal val lambda_1: @Composable () -> Unit = @Composable {
  }

  internal val lambda_2: @Composable () -> Unit = @Composable {
  }

  internal val lambda_3: @Composable () -> Unit = @Composable {
  }

  internal val lambda_4: @Composable () -> Unit = @Composable {
  }

  internal val lambda_5: @Composable () -> Unit = @Composable {
  }

  internal val lambda_6: @Composable () -> Unit = @Composable {
  }

  internal val lambda_7: @Composable () -> Unit = @Composable {
    // The state is wrapped in mutableStateOf inside the lambda, so each run creates a new holder
    // with the same sample values, and no outside code keeps a reference to it.
    CartPriceView(
      mutableStateOf(
        CartPriceState(
          primaryCount = "5",
          secondaryCount = "3",
          primaryPrice = "2500 р",
          totalPoints = "500 p",
          primaryPoints = "100 p",
          secondaryPoints = "100 p",
          secondaryPrice = AnnotatedString("Доставка 100 рублей"),
          showDelivery = true,
          addDeliveryP = "-100",
          diffPrice = "-50",
          withBonusDis = "2000 p"
        )
      )
    )
  }

  internal val lambda_8: @Composable () -> Unit = @Composable {
    // The two CartPriceItem samples differ only in their string and drawable resources, and both
    // show the price -1000.
    CartPriceItem(descResId = R.string.scores, price = "-1000", amountResId = R.drawable.ic_loyalty_point)
  }

  internal val lambda_9: @Composable () -> Unit = @Composable {
    CartPriceItem(descResId = R.string.loyalty_marks, price = "-1000", amountResId = R.drawable.ic_chips)
  }

  internal val lambda_10: @Composable () -> Unit = @Composable {
    // Both bottom views get the same 1080 argument. The cart view pads all four sides by 8 dp,
    // while the checkout view pads only the top and bottom.
    CartPriceCartBottomView(Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 8.dp), 1080)
  }

  internal val lambda_11: @Composable () -> Unit = @Composable {
    CartPriceCheckoutBottomView(Modifier.padding(top = 8.dp, bottom = 8.dp), 1080)
  }

  internal val lambda_12: @Composable () -> Unit = @Composable {
    // SummaryView gets a fixed 52 dp height and its total as a ready-formatted string.
    SummaryView(modifier = Modifier.height(52.dp), totalPrice = "559.00")
  }
}
