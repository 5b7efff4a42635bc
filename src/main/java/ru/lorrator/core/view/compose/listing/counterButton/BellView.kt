/*
 * Shows the bell drawable, with size and placement left entirely to the caller's modifier.
 */
package ru.lorrator.core.view.compose.listing.counterButton

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import ru.lorrator.core.R

@Composable
fun BellView(modifier: Modifier) = Image(
    painter = painterResource(id = R.drawable.ic_bell),
    contentDescription = null,
    modifier = modifier
)
