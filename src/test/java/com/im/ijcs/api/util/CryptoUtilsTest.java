/*
 * Tests property encryption: the listed properties become AES256-tagged text, the algorithm entry
 * is removed, and decryptProperties restores plain values, including values under the obsolete
 * prefix. It also checks that password-based encryption needs the same password to decrypt, and
 * which exception each malformed input raises.
 */
package com.im.ijcs.api.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

import org.junit.jupiter.api.Test;

class CryptoUtilsTest {

    /**
     * Prefix that marked values of the former scheme.
     */
    private static final String OBSOLETE_PREFIX = "827PhcS1";

    /** A value as the former DESede scheme stored it, with its key and prefix. */
    private static String legacyDESede(String plainText) throws Exception {
        // Builds a value as the former scheme would, so the test does not depend on encrypt
        // producing the old format.
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DESede").generateSecret(
                new DESedeKeySpec("Eetheyi6Ahjai7aeOos6bieDAhjof8yu".getBytes(StandardCharsets.UTF_8))));
        return OBSOLETE_PREFIX + Base64.getEncoder().encodeToString(cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    void propertiesSurviveEncryptionAndDecryption() {
        Properties props = new Properties();
        props.setProperty("user", "chemist");
        // The non-ASCII character checks that text is encoded and decoded with the same charset.
        props.setProperty("password", "s3cret ü");
        props.setProperty("algorithm", "AES256");

        // Only "password" is listed, so "user" must stay plain.
        CryptoUtils.encryptProperties(props, Arrays.asList("password"));
        assertTrue(CryptoUtils.isAES(props.getProperty("password")));
        assertEquals("chemist", props.getProperty("user"));
        assertFalse(props.containsKey("algorithm"));

        CryptoUtils.decryptProperties(props);
        assertEquals("s3cret ü", props.getProperty("password"));
        assertEquals("chemist", props.getProperty("user"));
    }

    @Test
    void legacyValuesWithTheObsoletePrefixDecrypt() throws Exception {
        String aes = CryptoUtils.encrypt("new-secret");
        Properties props = new Properties();
        props.setProperty("algorithm", "AES256");
        // An AES ciphertext whose "AES256" tag is swapped for the obsolete prefix must still
        // decrypt.
        props.setProperty("aes", OBSOLETE_PREFIX + aes.substring("AES256".length()));
        CryptoUtils.decryptProperties(props);
        assertEquals("new-secret", props.getProperty("aes"));
        // Decryption also removes the algorithm entry.
        assertFalse(props.containsKey("algorithm"));

        // A DESede value under the same prefix decrypts too, so decryptProperties must tell the
        // two kinds of data apart.
        props.setProperty("des", legacyDESede("old-secret"));
        CryptoUtils.decryptProperties(props);
        assertEquals("old-secret", props.getProperty("des"));
        assertEquals("old-secret", CryptoUtils.decryptDES(legacyDESede("old-secret")));
    }

    @Test
    void passwordEncryptionNeedsTheSamePassword() throws Exception {
        String encrypted = CryptoUtils.encrypt("data", "pw");
        // A password-derived key gives output different from the default encryption of the same
        // text.
        assertNotEquals(CryptoUtils.encrypt("data"), encrypted);
        assertEquals("data", CryptoUtils.decrypt(encrypted, "pw"));
        assertThrows(CryptoUtils.CryptoException.class, () -> CryptoUtils.decrypt(encrypted, "other"));
    }

    @Test
    void textThatIsNotAES256IsRefused() {
        // Text without the AES256 tag raises IllegalStateException, while tagged text that is not
        // valid Base64 raises CryptoException, with or without a password.
        assertThrows(IllegalStateException.class, () -> CryptoUtils.decrypt("plain text"));
        assertThrows(CryptoUtils.CryptoException.class, () -> CryptoUtils.decrypt("AES256not base64!"));
        assertThrows(CryptoUtils.CryptoException.class, () -> CryptoUtils.decrypt("AES256not base64!", "pw"));
    }
}
