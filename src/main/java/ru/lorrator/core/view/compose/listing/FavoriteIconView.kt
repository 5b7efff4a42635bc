/*
 * Shows a 16dp favourite icon that changes its image as soon as it is tapped, before the caller's
 * listener runs. The displayed drawable lives in local state that is rebuilt from chosen, so the
 * parent's value takes over whenever chosen changes.
 */
package ru.lorrator.core.view.compose.listing

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R
import ru.lorrator.core.utils.isLoggedIn

@Composable
fun FavoriteIconView(modifier: Modifier, chosen: Boolean, clickListener: () -> Unit) {
    // Holds the drawable id shown, seeded from chosen and again whenever chosen changes.
    val showState = remember(chosen) {
        mutableStateOf(
            if (chosen) R.drawable.ic_bold_fav_new_active else R.drawable.ic_bold_fav_new
        )
    }

    Image(
        painterResource(showState.value),
        null, modifier = modifier
            .size(16.dp)
            .transparentClick(remember(showState, chosen, clickListener) {
                {
                    // The image flips only for a logged-in user, but the listener is called in
                    // every case.
                    if (isLoggedIn()) {
                        // The new image is derived from chosen, not from the current image. With
                        // chosen false, every tap sets the active icon until the parent passes a
                        // new value.
                        showState.value = if (chosen) {
                            R.drawable.ic_bold_fav_new
                        } else {
                            R.drawable.ic_bold_fav_new_active
                        }
                    }
                    clickListener()
                }
            })
    )
}
