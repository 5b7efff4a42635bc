/*
 * Composable callable that, when invoked, draws the given fragment's AndroidViewLayout in the
 * current composition.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

import androidx.compose.runtime.Composable

class CommonGoodListAndroidViewContent(private val fragment: CommonGoodListFragment) {

    @Composable
    operator fun invoke() {
        fragment.AndroidViewLayout()
    }
}
