/*
 * Supplies a fixed search results size of 25 on every call.
 */
package ru.torletor.lentochka.presentation.goodslist.commonGood

object SearchResultsSizeProvider : () -> Int {
    override fun invoke(): Int = 25
}
