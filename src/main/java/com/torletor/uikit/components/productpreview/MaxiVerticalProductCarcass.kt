/*
 * Draws a skeleton of the maxi vertical product preview. Rounded blocks of one colour stand in for
 * the picture, two text lines, a middle line and a bottom button. The blocks sit in a
 * MaxiVerticalPreviewContainer, which gets false and an empty lambda.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.torletor.uikit.Theme

@Composable
fun MaxiVerticalProductCarcass(
  modifier: Modifier,
  color: Color
) {
  MaxiVerticalPreviewContainer(modifier, false, { }) {
    // The column fills the container so the two weighted spacers can share the height left after
    // the fixed blocks.
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // Picture block, 140dp tall, inset by medium spacing on the start, top and end.
      Box(
        modifier = Modifier.padding(
          start = Theme.dimens.mediumSpacing,
          top = Theme.dimens.mediumSpacing,
          end = Theme.dimens.mediumSpacing
        ).fillMaxWidth().height(140.dp).background(color = color, shape = Theme.shapes.buttonShape).align(Alignment.CenterHorizontally)
      )
      Box(
        modifier = Modifier.padding(start = Theme.dimens.mediumSpacing, top = 12.dp, end = Theme.dimens.mediumSpacing).fillMaxWidth().height(Theme.dimens.largeSpacing).background(color = color, shape = Theme.shapes.buttonShape).align(Alignment.CenterHorizontally)
      )
      // The 29dp side padding makes this second line narrower than the one above it.
      Box(
        modifier = Modifier.padding(start = 29.dp, top = 4.dp, end = 29.dp).fillMaxWidth().height(Theme.dimens.largeSpacing).background(color = color, shape = Theme.shapes.buttonShape).align(Alignment.CenterHorizontally)
      )
      // The leftover height is split 21:26 between this spacer and the next one. For example, 94dp
      // free gives 42dp here and 52dp below.
      Spacer(modifier = Modifier.weight(21.0F))
      // The 48dp side padding gives the narrowest block, centred between the two spacers.
      Box(
        modifier = Modifier.padding(horizontal = 48.dp).fillMaxWidth().height(Theme.dimens.largeSpacing).background(color = color, shape = Theme.shapes.buttonShape).align(Alignment.CenterHorizontally)
      )
      Spacer(modifier = Modifier.weight(26.0F))
      // The spacer above pushes this 40dp block down, so it sits medium spacing above the bottom
      // edge.
      Box(
        modifier = Modifier.padding(
          start = Theme.dimens.mediumSpacing,
          end = Theme.dimens.mediumSpacing,
          bottom = Theme.dimens.mediumSpacing
        ).fillMaxWidth().height(40.dp).background(color = color, shape = Theme.shapes.buttonShape).align(Alignment.CenterHorizontally)
      )
    }
  }
}
