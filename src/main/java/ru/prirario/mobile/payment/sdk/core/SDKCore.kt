/*
 * Builds a payment token from card data in three steps. Each field is checked by its own
 * validator, then the PaymentStringProcessor joins the fields into a payment string, and the
 * CryptogramCipher encrypts that string with the order's public key. Both components can be
 * swapped through the constructor. The caller gets a TokenResult holding either the token or a map
 * from field to error message.
 */
package ru.prirario.mobile.payment.sdk.core

import android.content.Context
import java.util.UUID
import ru.prirario.mobile.payment.sdk.core.component.CryptogramCipher
import ru.prirario.mobile.payment.sdk.core.component.DefaultCryptogramCipher
import ru.prirario.mobile.payment.sdk.core.component.DefaultPaymentStringProcessor
import ru.prirario.mobile.payment.sdk.core.component.PaymentStringProcessor
import ru.prirario.mobile.payment.sdk.core.model.CardInfo
import ru.prirario.mobile.payment.sdk.core.model.CardParams
import ru.prirario.mobile.payment.sdk.core.model.Key
import ru.prirario.mobile.payment.sdk.core.model.ParamField
import ru.prirario.mobile.payment.sdk.core.validation.CardCodeValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardExpiryValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardHolderValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardNumberValidator
import ru.prirario.mobile.payment.sdk.core.validation.OrderNumberValidator
import ru.prirario.mobile.payment.sdk.core.validation.PubKeyValidator

/**
 * Turns card data into a payment token: every field is validated, then the payment string is
 * encrypted with the order's public key. Card data never leaves the device in the clear.
 */
class SDKCore(
    private val context: Context,
    private val paymentStringProcessor: PaymentStringProcessor = DefaultPaymentStringProcessor(),
    private val cryptogramCipher: CryptogramCipher = DefaultCryptogramCipher()
) {
    internal fun generateWithCard(params: CardParams, timestamp: Long): TokenResult {
        // listOfNotNull drops the cardholder check when no cardholder is given, so a null holder
        // passes; every other field is always checked.
        val results = listOfNotNull(
            OrderNumberValidator(context).validate(params.mdOrder),
            CardNumberValidator(context).validate(params.pan),
            CardCodeValidator(context).validate(params.cvc),
            CardExpiryValidator(context).validate(params.expiryMMYY),
            params.cardHolder?.let { CardHolderValidator(context).validate(it) },
            PubKeyValidator(context).validate(params.pubKey)
        )
        // An invalid result only comes from ValidationResult.error, so both its field and message
        // are set and the !! hold. Each validator reports only its own field, so no keys collide.
        val errors = results.filter { !it.isValid() }
            .associate { it.errorField!! to it.errorMessage!! }
        if (errors.isNotEmpty()) return TokenResult.withErrors(errors)

        val paymentString = paymentStringProcessor.createPaymentString(
            params.mdOrder,
            timestamp,
            UUID.randomUUID().toString(),
            CardInfo(params.pan, params.cvc, params.expiryMMYY, params.cardHolder)
        )
        return try {
            TokenResult.withToken(cryptogramCipher.encode(paymentString, Key(params.pubKey)))
        } catch (e: Exception) {
            // Whatever encode throws, such as a malformed key, is reported as a public key error.
            // It uses the exception's message, or the required-key string when there is none.
            TokenResult.withErrors(
                mapOf(ParamField.PUB_KEY to (e.message ?: context.getString(`R$string`.rbs_pub_key_required)))
            )
        }
    }
}
