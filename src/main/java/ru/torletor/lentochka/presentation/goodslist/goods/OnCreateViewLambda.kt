/*
 * Composable lambda that renders the fragment's AndroidViewLayout content and holds only the
 * fragment reference.
 */
package ru.torletor.lentochka.presentation.goodslist.goods

import androidx.compose.runtime.Composable

class OnCreateViewLambda(
    private val fragment: GoodsFragment
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        fragment.AndroidViewLayout()
    }
}
