/*
 * Shows a fixed 32 dp progress indicator that takes no parameters, so every call looks the same.
 * Because the outer box fills all available size, the caller's layout decides the area it covers.
 */
package ru.lorrator.core.view.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import ru.lorrator.core.R

/**
 * Универсальное использование контрола для показа прогресса.
 * Индикатор центрируется в пределах всего доступного пространства.
 */
@Composable
fun CircularProgressBar() = Box(
    modifier = Modifier.fillMaxSize(),
    contentAlignment = Alignment.Center
) {
    // Without a progress value the indicator is indeterminate and keeps spinning, and equal width
    // and height keep it square.
    CircularProgressIndicator(
        modifier = Modifier.width(32.dp).height(32.dp),
        color = colorResource(id = R.color.progress_default)
    )
}
