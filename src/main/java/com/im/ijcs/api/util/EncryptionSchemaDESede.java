/*
 * Decrypts values written by the older DESede scheme; nothing here encrypts. Callers detect such
 * values with hasObsoletePrefix. decrypt strips that prefix, MIME-Base64-decodes the rest and runs
 * a DESede cipher keyed from the class's key string. Library failures are wrapped in
 * CryptoUtils.CryptoException.
 */
package com.im.ijcs.api.util;

import com.google.common.base.Charsets;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

@Deprecated
final class EncryptionSchemaDESede {

    private static final String ENCRYPTED_PREFIX = "827PhcS1";
    private static final String ENCRYPTION_SCHEME_DESEDE = "DESede";
    private static final String DESEDE_KEY = "Eetheyi6Ahjai7aeOos6bieDAhjof8yu";

    private EncryptionSchemaDESede(){}

    static String decrypt(String encryptedText) throws CryptoUtils.CryptoException {
        // Null or whitespace-only input is returned as it is rather than decrypted.
        if (encryptedText == null || encryptedText.trim().length() == 0) {
            return encryptedText;
        }
        if (hasObsoletePrefix(encryptedText)) {
            encryptedText = removeObsoletePrefix(encryptedText);
        }

        try {
            // The MIME decoder skips line breaks and other characters outside the Base64 alphabet,
            // so wrapped text still decodes.
            Base64.Decoder base64decoder = Base64.getMimeDecoder();
            byte[] cipheredText = base64decoder.decode(encryptedText);

            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ENCRYPTION_SCHEME_DESEDE);
            // The name gives no mode or padding, so the provider's defaults for DESede apply.
            Cipher cipher = Cipher.getInstance(ENCRYPTION_SCHEME_DESEDE);

            // DESedeKeySpec uses only the first 24 bytes of the key material.
            KeySpec keySpec = new DESedeKeySpec(DESEDE_KEY.getBytes(Charsets.UTF_8));
            SecretKey key = keyFactory.generateSecret(keySpec);

            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] clearText = cipher.doFinal(cipheredText);

            return new String(clearText, Charsets.UTF_8);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                | InvalidKeySpecException | IllegalBlockSizeException
                | BadPaddingException e ) {
            throw new CryptoUtils.CryptoException(e);
        }
    }

    static boolean hasObsoletePrefix(String encodedText) {
        return encodedText != null && encodedText.startsWith(ENCRYPTED_PREFIX);
    }

    /**
     * Expects the prefix to be present, because the substring is cut unconditionally; callers
     * check hasObsoletePrefix first.
     */
    static String removeObsoletePrefix(String encryptedText) {
        return encryptedText.substring(ENCRYPTED_PREFIX.length());
    }

}
