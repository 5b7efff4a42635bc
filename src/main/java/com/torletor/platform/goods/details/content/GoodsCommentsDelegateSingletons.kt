/*
 * Holds fixed item bodies for the lazy list in the goods comments section. There are three
 * vertical gaps of 8, 4 and 12 dp, a no-comments title and a cannot-write notice, and each is
 * stored once as a value so callers reuse the same lambda instance.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$GoodsCommentsDelegateKt` {
    /**
     * Each lambda has a LazyItemScope receiver, so it fits an item slot of a lazy list, and it
     * captures no outside values.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        NoCommentsTitle()
    }
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(4.dp)
        )
    }
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(12.dp)
        )
    }
    internal val lambda_5: @Composable LazyItemScope.() -> Unit = {
        CannotWriteComment()
    }
}
