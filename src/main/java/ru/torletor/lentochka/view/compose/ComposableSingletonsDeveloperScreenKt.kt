/*
 * Holds one reusable composable lambda that draws the label "Применить" in the text_white color
 * inside a RowScope.
 */
package ru.torletor.lentochka.view.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import ru.zenvano.android.utkonoid.R

/**
 * The lambda body never touches its RowScope receiver.
 */
@Suppress("UnusedReceiverParameter")
object ComposableSingletonsDeveloperScreenKt {
  internal val `lambda-1`: @Composable RowScope.() -> Unit =
      @Composable {
        Text(text = "Применить", color = colorResource(R.color.text_white))
      }
}
