/*
 * Keeps a single composable lambda as a shared object, so the same instance can be reused instead
 * of being created again.
 */
package ru.torletor.lentochka.payment.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.zenvano.android.utkonoid.R

object `ComposableSingletons$SDKPaymentUIKt` {
    /**
     * Draws a 20 dp add-email icon with an empty content description.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_add_email),
            contentDescription = "",
            modifier = Modifier.size(20.dp),
        )
    }
}
