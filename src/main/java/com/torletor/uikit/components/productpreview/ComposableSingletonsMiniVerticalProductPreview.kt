/*
 * Holds one shared slot for an asynchronously loaded image. It checks the painter state and shows
 * a fixed placeholder drawable until loading succeeds. After that it shows the loaded picture,
 * sized from the theme's mini vertical preview dimensions.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.torletor.uikit.R
import com.torletor.uikit.Theme

object ComposableSingletonsMiniVerticalProductPreview {
  /**
   * Runs in the async image's subcomposition scope, so this and painter.state come from that
   * image's loader.
   */
  internal val imageOrPlaceholder: @Composable SubcomposeAsyncImageScope.() -> Unit = {
    val painter = this.painter
      val painterState = painter.state
      // Show the placeholder until the image has loaded successfully
      if (painterState !is AsyncImagePainter.State.Success) {
        // Loading, empty and error states all reach this branch, so a failed load keeps the
        // placeholder for good.
        Image(
        painter = painterResource(id = R.drawable.lp_core_uikit_ic_goods_image_placeholder),
        modifier = Modifier.padding(top = 24.dp).width(56.dp).height(59.dp),
        contentDescription = null
      )
      } else {
        // Draws the same painter whose state was checked, with the theme's medium top spacing
        // rather than the placeholder's fixed 24dp.
        Image(
        painter = painter,
        modifier = Modifier.padding(top = Theme.dimens.mediumSpacing).width(Theme.dimens.verticalProductPreview.mini.imageWidth).height(Theme.dimens.verticalProductPreview.mini.imageHeight),
        contentDescription = null
      )
      }
  }
}
