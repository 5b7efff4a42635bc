/*
 * Contract for encoding a data string with a given Key and returning the result as a string; the
 * declared checked exceptions come from the Java cryptography APIs, covering invalid keys or key
 * specs, unavailable algorithms or padding schemes, and bad padding or block sizes.
 */
package ru.prirario.mobile.payment.sdk.core.component;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import ru.prirario.mobile.payment.sdk.core.model.Key;

public interface CryptogramCipher {
    String encode(String data, Key key) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
