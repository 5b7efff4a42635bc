/*
 * Checks the payment SDK's card validators and SDKCore.generateWithCard, using Robolectric's
 * context for the error texts. The token test makes a fresh RSA key pair and passes its public
 * half as PEM in CardParams. It then decrypts the token with the private half to check the
 * slash-separated fields. generateWithCard takes the card and a timestamp and returns either a
 * token or errors keyed by ParamField.
 */
package ru.prirario.mobile.payment.sdk.core

import android.content.Context
import android.util.Base64
import androidx.test.core.app.ApplicationProvider
import java.security.KeyPairGenerator
import java.util.Calendar
import javax.crypto.Cipher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.prirario.mobile.payment.sdk.core.model.CardParams
import ru.prirario.mobile.payment.sdk.core.model.ParamField
import ru.prirario.mobile.payment.sdk.core.validation.CardCodeValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardExpiryValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardHolderValidator
import ru.prirario.mobile.payment.sdk.core.validation.CardNumberValidator

/**
 * Card entry: the SDK's validators and the token it builds from the card.
 */
@RunWith(RobolectricTestRunner::class)
class CardSdkTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Formats MM/YY for the current month shifted by monthsFromNow. Calendar.MONTH is zero-based,
     * hence the +1: a shift landing on March 2031 gives 03/31.
     */
    private fun expiry(monthsFromNow: Int): String {
        val c = Calendar.getInstance().apply { add(Calendar.MONTH, monthsFromNow) }
        return "%02d/%02d".format(c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR) % 100)
    }

    @Test
    fun cardNumberNeedsDigitsLengthAndLuhn() {
        val validator = CardNumberValidator(context)
        assertTrue(validator.validate("4111111111111111").isValid())
        assertTrue(validator.validate("2200000000000004").isValid())
        val badLuhn = validator.validate("4111111111111112")
        // 4111111111111112 fails the Luhn check and reports the incorrect-number text on the PAN
        // field.
        assertEquals(context.getString(`R$string`.rbs_card_incorrect_number), badLuhn.errorMessage)
        assertEquals(ParamField.PAN, badLuhn.errorField)
        // A 12-digit number reports the length error rather than the Luhn one.
        assertEquals(context.getString(`R$string`.rbs_card_incorrect_length), validator.validate("411111111111").errorMessage)
        // Spaces are not stripped, so a grouped number is rejected.
        assertFalse(validator.validate("4111 1111 1111 1111").isValid())
    }

    @Test
    fun expiryCvcAndHolderRules() {
        val expiryValidator = CardExpiryValidator(context)
        // The current month is still valid, and so is a date three years ahead. The previous month
        // is not valid.
        assertTrue(expiryValidator.validate(expiry(0)).isValid())
        assertTrue(expiryValidator.validate(expiry(36)).isValid())
        assertFalse(expiryValidator.validate(expiry(-1)).isValid())
        // Month 13 is rejected, and so is a date without the slash.
        assertFalse(expiryValidator.validate("13/30").isValid())
        assertFalse(expiryValidator.validate("1230").isValid())

        val cvc = CardCodeValidator(context)
        assertTrue(cvc.validate("123").isValid())
        assertFalse(cvc.validate("12").isValid())
        assertFalse(cvc.validate("12a").isValid())

        val holder = CardHolderValidator(context)
        assertTrue(holder.validate("IVAN PETROV").isValid())
        // Latin capitals pass, Cyrillic letters fail, and a 31-character name is too long.
        assertFalse(holder.validate("ИВАН ПЕТРОВ").isValid())
        assertFalse(holder.validate("A".repeat(31)).isValid())
    }

    @Test
    fun tokenIsThePaymentStringEncryptedWithTheOrderKey() {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        val pem = "-----BEGIN PUBLIC KEY-----\n" +
            Base64.encodeToString(keys.public.encoded, Base64.DEFAULT) + "-----END PUBLIC KEY-----"
        val card = CardParams("order-1", "4111111111111111", "123", "09/31", null, pem)

        val result = SDKCore(context).generateWithCard(card, 1700000000000L)

        assertTrue(result.errors.isEmpty())
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        // The token must be Base64 of RSA ciphertext with PKCS#1 v1.5 padding for this decryption
        // to work. The plaintext is split on slashes.
        val plain = String(cipher.doFinal(Base64.decode(result.token, Base64.DEFAULT))).split("/")
        // The first field is the timestamp passed in, and the second field is not checked. Then
        // come the PAN, the CVC, the expiry 09/31 rewritten as 203109, and the order id: six
        // fields in all.
        assertEquals("1700000000000", plain[0])
        assertEquals(listOf("4111111111111111", "123", "203109", "order-1"), plain.subList(2, 6))
        assertEquals(6, plain.size)
    }

    @Test
    fun invalidFieldsGiveErrorsAndNoToken() {
        // The failing fields are a bad Luhn digit, a two-digit CVC and an empty key. The expiry
        // and the holder IVAN pass.
        val card = CardParams("order-1", "4111111111111112", "12", "09/31", "IVAN", "")

        val result = SDKCore(context).generateWithCard(card, 0L)

        assertNull(result.token)
        // The error map holds exactly these three fields, with the CVC text taken from the SDK's
        // resources.
        assertEquals(setOf(ParamField.PAN, ParamField.CVC, ParamField.PUB_KEY), result.errors.keys)
        assertEquals(context.getString(`R$string`.rbs_card_incorrect_cvc), result.errors[ParamField.CVC])
    }
}
