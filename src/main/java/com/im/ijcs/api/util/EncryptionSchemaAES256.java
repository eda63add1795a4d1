/*
 * Encrypts and decrypts strings with AES in CBC mode with padding, using the Bouncy Castle
 * lightweight API. One variant uses the class's built-in key and IV, the other derives both from a
 * password. Plain text goes in as UTF-8 bytes. Cipher output is Base64-encoded and marked with the
 * AES256 prefix, which decryption strips before Base64-decoding. Every variant runs through
 * encryptOrDecryptIS, and library and decoding failures are rethrown as
 * CryptoUtils.CryptoException.
 */
package com.im.ijcs.api.util;

import com.google.common.base.Charsets;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.DataLengthException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.PBEParametersGenerator;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.generators.PKCS12ParametersGenerator;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

final class EncryptionSchemaAES256 {

    /**
     * Marker put in front of every encrypted result; isAES, removePrefix and isAESAlgorithm all
     * compare against it.
     */
    private static final String AES256_PREFIX = "AES256";

    private EncryptionSchemaAES256(){}

    private static final byte[] KEY = "8A|)JeAo]-K{/~,D.;2z|js@+H%+j+RX".getBytes();
    private static final byte[] INITIAL_VECTOR = new byte[16];
    private static final byte[] SALT = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00
    };

    /**
     * Example: "abc" is 3 UTF-8 bytes, padded to one 16-byte block. Base64 turns that block into
     * 24 characters, so the result is the 6-character marker plus 24 characters, 30 in all. A null
     * plainText fails with a NullPointerException, which is not wrapped.
     */
    static String encrypt(String plainText) throws CryptoUtils.CryptoException{
        try (InputStream is = createByteArrayInputStream(plainText)) {
            PaddedBufferedBlockCipher encryptCipher = createAesBlockCipher(true);
            byte[] encryptedBuff = encryptOrDecryptIS(is, encryptCipher,
                    plainText.getBytes(StandardCharsets.UTF_8).length);
            return addPrefix(Base64.getEncoder().encodeToString(encryptedBuff));
        } catch (IOException | DataLengthException| IllegalStateException
                | InvalidCipherTextException ex) {
            throw new CryptoUtils.CryptoException(ex);
        }
    }

    private static String addPrefix(String encodedText) {
        return AES256_PREFIX + encodedText;
    }

    private static String removePrefix(String encodedText) {
        // Text without the marker is returned unchanged, so the scheme's decrypt methods also
        // accept bare Base64.
        return isAES(encodedText) ? encodedText.substring(AES256_PREFIX.length()) : encodedText;
    }

    static String encrypt(String plainText, String password) throws CryptoUtils.CryptoException{
        try (InputStream is = createByteArrayInputStream(plainText)) {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
            PBEParametersGenerator keyGenerator = new PKCS12ParametersGenerator(new SHA256Digest());
            // Derives a 256-bit AES key and a 128-bit IV from the password with PKCS#12 derivation
            // over SHA-256, the fixed SALT and 20 iterations. decrypt(String, String) repeats
            // exactly these settings, and changing any of them makes earlier output impossible to
            // decrypt.
            keyGenerator.init(PKCS12ParametersGenerator.PKCS12PasswordToBytes(password.toCharArray()), SALT, 20);
            CipherParameters keyParams = keyGenerator.generateDerivedParameters(256, 128);
            cipher.init(true, keyParams);
            byte[] encryptedBuff = encryptOrDecryptIS(is, cipher, plainText.getBytes(StandardCharsets.UTF_8).length);
            return addPrefix(Base64.getEncoder().encodeToString(encryptedBuff));
        } catch (IOException | DataLengthException| IllegalStateException
                | InvalidCipherTextException ex) {
            throw new CryptoUtils.CryptoException(ex);
        }
    }

    private static InputStream createByteArrayInputStream(String plainText) {
        byte[] ba = plainText.getBytes(Charsets.UTF_8);
        return new ByteArrayInputStream(ba);
    }

    static String decrypt(String encryptedText) throws CryptoUtils.CryptoException {
        try (InputStream is =
                createBase64DecodedByteArrayInputStream(removePrefix(encryptedText))) {
            PaddedBufferedBlockCipher decryptCipher = createAesBlockCipher(false);
            // The encrypted text's character count only sizes the buffers. It is at least the
            // number of decoded bytes, since Base64 text is longer than the data it encodes and
            // the marker adds more.
            byte[] decryptedBuff = encryptOrDecryptIS(is, decryptCipher, encryptedText.length());
            return new String(decryptedBuff,Charsets.UTF_8);
        } catch (IOException | DataLengthException | IllegalStateException
                | InvalidCipherTextException | IllegalArgumentException ex) {
            throw new CryptoUtils.CryptoException(ex);
        }
    }

    static String decrypt(String encryptedText, String password) throws CryptoUtils.CryptoException {
        try (InputStream is =
                createBase64DecodedByteArrayInputStream(removePrefix(encryptedText))) {
            PaddedBufferedBlockCipher cipher = new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
            PBEParametersGenerator keyGenerator = new PKCS12ParametersGenerator(new SHA256Digest());
            keyGenerator.init(PKCS12ParametersGenerator.PKCS12PasswordToBytes(password.toCharArray()), SALT, 20);
            CipherParameters keyParams = keyGenerator.generateDerivedParameters(256, 128);
            cipher.init(false, keyParams);
            byte[] decryptedBuff = encryptOrDecryptIS(is, cipher, encryptedText.length());
            return new String(decryptedBuff, Charsets.UTF_8);
        } catch (IOException | DataLengthException| IllegalStateException
                | InvalidCipherTextException | IllegalArgumentException ex) {
            throw new CryptoUtils.CryptoException(ex);
        }

    }

    private static InputStream createBase64DecodedByteArrayInputStream(
            String encryptedText){
        byte[] ba = Base64.getDecoder().decode(encryptedText);
        return new ByteArrayInputStream(ba);
    }

    /**
     * Both buffers are sized by getOutputSize(size). A ByteArrayInputStream no larger than inBuf
     * hands over its whole content on the first read and returns -1 on the next, so processBytes
     * writes once at offset 0.
     */
    private static byte[] encryptOrDecryptIS(InputStream is, PaddedBufferedBlockCipher cipher,
            int size) throws IOException, InvalidCipherTextException {
        int noBytesProcessed = 0;
        int outSize = cipher.getOutputSize(size);
        byte[] inBuf = new byte[outSize];
        byte[] outBuf = new byte[outSize];
        int noBytesRead;
        while ((noBytesRead = is.read(inBuf)) >= 0) {
            noBytesProcessed += cipher.processBytes(inBuf, 0,
                    noBytesRead, outBuf, 0);
        }
        // doFinal flushes the last buffered block and adds the padding when encrypting, or checks
        // and removes it when decrypting. Its count is added so that copyOfRange trims the unused
        // tail of outBuf.
        noBytesProcessed += cipher.doFinal(outBuf, noBytesProcessed);
        return Arrays.copyOfRange(outBuf, 0, noBytesProcessed);
    }


    /**
     * A new cipher is built for each call because a PaddedBufferedBlockCipher keeps state between
     * calls. Passing true encrypts and false decrypts, both with the class KEY and INITIAL_VECTOR.
     */
    private static PaddedBufferedBlockCipher createAesBlockCipher(boolean encrypt){
        PaddedBufferedBlockCipher cipher =
                new PaddedBufferedBlockCipher(new CBCBlockCipher(new AESEngine()));
        ParametersWithIV parameterIV =
                new ParametersWithIV(new KeyParameter(KEY), INITIAL_VECTOR);
        cipher.init(encrypt, parameterIV);
        return cipher;
    }

    /**
     * Null-safe; it checks only the leading marker, not whether the rest is valid Base64.
     */
    static boolean isAES(String encodedText) {
        return encodedText != null && encodedText.startsWith(AES256_PREFIX);
    }

    /**
     * Compares the exact, case-sensitive marker, so an algorithm entry of "aes256" is not treated
     * as AES.
     */
    static boolean isAESAlgorithm(String deprecatedAlgorithm){
        return AES256_PREFIX.equals(deprecatedAlgorithm);
    }

}
