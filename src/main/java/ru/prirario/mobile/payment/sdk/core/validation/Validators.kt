/*
 * Validators for each card field, each a fixed list of rules built with BaseValidator.rule.
 * Because validate stops at the first failing rule, a rule later in a list may rely on the earlier
 * ones having passed.
 */
package ru.prirario.mobile.payment.sdk.core.validation

import android.content.Context
import java.util.Calendar
import ru.prirario.mobile.payment.sdk.core.`R$string`
import ru.prirario.mobile.payment.sdk.core.model.ParamField

/**
 * Card number: 16 to 19 digits that pass the Luhn check.
 */
class CardNumberValidator(context: Context) : BaseValidator<String>(context) {
    /**
     * Order matters here: the Luhn rule assumes a digit-only string of valid length, so it has to
     * stay last.
     */
    override val rules = listOf(
        rule(ParamField.PAN, `R$string`.rbs_card_incorrect_number) { it.isNotEmpty() && it.all(Char::isDigit) },
        rule(ParamField.PAN, `R$string`.rbs_card_incorrect_length) { it.length in 16..19 },
        rule(ParamField.PAN, `R$string`.rbs_card_incorrect_number) { luhn(it) }
    )

    /**
     * From the right, every second digit is doubled, and 9 is taken off any result above 9; a 7 in
     * such a place counts as 14 - 9 = 5. The number passes when the total ends in 0.
     */
    private fun luhn(pan: String): Boolean = pan.reversed()
        .mapIndexed { i, c -> (c - '0').let { d -> if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d } }
        .sum() % 10 == 0
}

/**
 * Expiry "MM/YY": a month from 01 to 12, not before the current month, at most 10 years ahead.
 */
class CardExpiryValidator(context: Context) : BaseValidator<String>(context) {
    override val rules = listOf(
        rule(ParamField.EXPIRY, `R$string`.rbs_card_incorrect_expiry) { expiry ->
            val match = Regex("(\\d{2})/(\\d{2})").matchEntire(expiry) ?: return@rule false
            val month = match.groupValues[1].toInt()
            val year = 2000 + match.groupValues[2].toInt()
            val now = Calendar.getInstance()
            // Counts months from now to the expiry month, with the current month as 0 and the year
            // taken as 2000 plus YY. An expiry one month back gives -1 and fails; exactly ten
            // years ahead gives 120 and passes.
            val monthsAhead = (year - now.get(Calendar.YEAR)) * 12 + month - (now.get(Calendar.MONTH) + 1)
            month in 1..12 && monthsAhead in 0..120
        }
    )
}

/**
 * CVC: exactly three digits.
 */
class CardCodeValidator(context: Context) : BaseValidator<String>(context) {
    override val rules = listOf(
        rule(ParamField.CVC, `R$string`.rbs_card_incorrect_cvc) { it.length == 3 && it.all(Char::isDigit) }
    )
}

/**
 * Cardholder: Latin letters, spaces, dots, apostrophes and hyphens, 1 to 30 characters.
 */
class CardHolderValidator(context: Context) : BaseValidator<String>(context) {
    override val rules = listOf(
        rule(ParamField.CARDHOLDER, `R$string`.rbs_card_incorrect_card_holder) {
            it.isNotBlank() && it.length <= 30 && it.matches(Regex("[A-Za-z .'-]+"))
        }
    )
}

/**
 * Public key: required, not blank.
 */
class PubKeyValidator(context: Context) : BaseValidator<String>(context) {
    override val rules = listOf(
        rule(ParamField.PUB_KEY, `R$string`.rbs_pub_key_required) { it.isNotBlank() }
    )
}

/**
 * Order number: 1 to 512 characters.
 */
class OrderNumberValidator(context: Context) : BaseValidator<String>(context) {
    override val rules = listOf(
        rule(ParamField.MD_ORDER, `R$string`.rbs_order_incorrect_length) { it.isNotBlank() && it.length <= 512 }
    )
}
