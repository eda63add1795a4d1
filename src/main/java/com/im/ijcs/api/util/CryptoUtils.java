/*
 * Encrypts and decrypts strings for the rest of the code. New values are always encrypted with the
 * AES scheme, while decryption also recognises values that carry the older DESede prefix. The
 * properties helpers apply this in place to a whole Properties object: they encrypt a chosen set
 * of keys, or decrypt every value whose prefix identifies it. When a single value fails, they log
 * it instead of throwing.
 */
package com.im.ijcs.api.util;

import com.google.common.base.Preconditions;

import java.util.Collection;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class CryptoUtils {

    private static final Logger LOGGER = Logger.getLogger(CryptoUtils.class.getName());

    private CryptoUtils() {}

    public static String encrypt(String plainText) throws CryptoException {
        return EncryptionSchemaAES256.encrypt(plainText);
    }

    public static String encrypt(String plainText, String password) throws CryptoException {
        return EncryptionSchemaAES256.encrypt(plainText, password);
    }

    public static String decrypt(String encryptedText) throws CryptoException {
        // Text without the AES256 marker is rejected with an IllegalStateException from
        // checkState, not with a CryptoException.
        checkAES(encryptedText);
        return EncryptionSchemaAES256.decrypt(encryptedText);
    }

    public static String decrypt(String encryptedText, String password) throws CryptoException {
        checkAES(encryptedText);
        return EncryptionSchemaAES256.decrypt(encryptedText, password);
    }

    private static void checkAES(String encryptedText) {
        Preconditions.checkState(isAES(encryptedText), "Text is not AES256 encrypted");
    }

    public static boolean isAES(String encryptedText) {
        return EncryptionSchemaAES256.isAES(encryptedText);
    }

    public static boolean hasObsoletePrefix(String encryptedText) {
        return EncryptionSchemaDESede.hasObsoletePrefix(encryptedText);
    }

    public static String decryptDES(String encryptedText) throws CryptoException {
        return EncryptionSchemaDESede.decrypt(encryptedText);
    }

    /**
     * Removes the legacy algorithm entry first, because the re-encrypted values carry the AES
     * marker and are recognised without it. A value that fails to encrypt is logged and left
     * unchanged.
     */
    public static void encryptProperties(final Properties allProperties,
            final Collection<String> keysToBeEncrypted) {
        allProperties.remove(ENCRYPT_ALGORITHM);
        for (final String key : allProperties.stringPropertyNames()) {
            if (keysToBeEncrypted.contains(key)) {
                try {
                    final String value = allProperties.getProperty(key);
                    allProperties.setProperty(key, encrypt(value));
                } catch (CryptoException ex) {
                    LOGGER.log(Level.INFO, "Unable to encode " + key, ex);
                }
            }
        }
    }

    // ENCRYPT_ALGORITHM - property naming the algorithm the stored values were encrypted with,
    // used to select the decrypter for values carrying the obsolete prefix
    @Deprecated
    private static final String ENCRYPT_ALGORITHM = "algorithm";

    public static void decryptProperties(final Properties properties) {
        // Removing the algorithm entry before the loop keeps it from being treated as an encrypted
        // value. The variable is null when the entry is absent.
        final String algorithm = (String) properties.remove(ENCRYPT_ALGORITHM);
        // The set from stringPropertyNames is not backed by the Properties object, so calling
        // setProperty inside the loop is allowed.
        for (final String key : properties.stringPropertyNames()) {
            String encryptedText = properties.getProperty(key);
            if (encryptedText == null) {
                continue;
            }
            try {
                if (isAES(encryptedText)) {
                    properties.setProperty(key, decrypt(encryptedText));
                } else if (hasObsoletePrefix(encryptedText)) {
                    // When the algorithm entry is exactly AES256, obsolete-prefix values are AES
                    // text. The old prefix is swapped for AES256, and the usual AES decrypt strips
                    // the marker again. Otherwise the value goes to DESede. Values with neither
                    // prefix are left as they are.
                    if (EncryptionSchemaAES256.isAESAlgorithm(algorithm)) {
                        encryptedText = EncryptionSchemaDESede.removeObsoletePrefix(encryptedText);
                        encryptedText = algorithm.toUpperCase() + encryptedText;
                        properties.setProperty(key, EncryptionSchemaAES256.decrypt(encryptedText));
                    } else {
                        properties.setProperty(key, decryptDES(encryptedText));
                    }
                }
            } catch (final CryptoException e) {
                LOGGER.log(Level.WARNING, "Unable to decode " + key, e);
            }
        }
    }

    /**
     * Checked wrapper around the library exceptions thrown by the encryption schemes.
     */
    public static class CryptoException extends Exception {
        public CryptoException(Throwable t) {
            super(t);
        }
    }
}
