/*
 * Strips the key text to bare Base64 and decodes it into an X.509 public key. The string's UTF-8
 * bytes are then encrypted in one doFinal and returned as single-line Base64.
 */
package ru.prirario.mobile.payment.sdk.core.component

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import ru.prirario.mobile.payment.sdk.core.model.Key

/**
 * Encrypts with the public key (PKCS#1 padding) and returns the cryptogram in Base64.
 */
class DefaultCryptogramCipher : CryptogramCipher {
    override fun encode(data: String, key: Key): String {
        // Removing the PEM armour lines and all whitespace lets both PEM text and bare Base64
        // decode the same way.
        val body = key.value
            .replace(Regex("-----(BEGIN|END) [A-Z ]+-----"), "")
            .replace(Regex("\\s"), "")
        val publicKey = KeyFactory.getInstance(key.protocol)
            .generatePublic(X509EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)))
        val cipher = Cipher.getInstance("${key.protocol}/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, publicKey)
        return Base64.encodeToString(cipher.doFinal(data.toByteArray()), Base64.NO_WRAP)
    }
}
