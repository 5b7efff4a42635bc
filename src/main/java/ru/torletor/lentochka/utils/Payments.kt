/*
 * Turns stored card data into display values: a masked, grouped card number, a check for two
 * payment codes, and a card provider whose detectCardProvider result feeds cardIcon.
 */
package ru.torletor.lentochka.utils

import android.content.Context
import android.graphics.drawable.Drawable
import ru.torletor.lentochka.presentation.payment_methods.CardProvider
import ru.lorrator.entity.pojo.CreditCard
import ru.zenvano.android.utkonoid.R

/*Replaces masked digits with bullets and splits the PAN into groups of four*/
fun String?.formatPan(): String? {
    return if (isNullOrEmpty()) {
        ""
    } else {
        // Each asterisk becomes three bullets before grouping, so "4111**1111" gives "4111 ••••
        // ••11 11 ", with a space after every group, including the last.
        this
            .replace("*", "\u2022".repeat(3))
            .chunked(4)
            .fold(String()) { acc, s -> return@fold acc + "$s " }
    }
}

fun String?.isGooglePay() = "210" == this || "402" == this

/**
 * The enum name must match paymentSystem exactly, case included; anything else falls back to
 * UNKNOWN.
 */
fun CreditCard.detectCardProvider() =
    CardProvider.values().find { it.name == paymentSystem } ?: CardProvider.UNKNOWN

fun CardProvider.cardIcon(context: Context): Drawable? =
    when (this) {
        CardProvider.VISA -> context.getDrawable(R.drawable.ic_card_visa)
        CardProvider.MASTERCARD -> context.getDrawable(R.drawable.ic_card_mastercard)
        CardProvider.MIR -> context.getDrawable(R.drawable.ic_card_mir)
        CardProvider.CUP -> context.getDrawable(R.drawable.ic_no_card_item)
        CardProvider.AMEX -> context.getDrawable(R.drawable.ic_no_card_item)
        CardProvider.JCB -> context.getDrawable(R.drawable.ic_no_card_item)
        CardProvider.UNKNOWN -> context.getDrawable(R.drawable.ic_no_card_item)
    }
