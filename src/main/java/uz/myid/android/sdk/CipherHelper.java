/*
 * Declares encrypt for plain text, cipherWith taking a caller-supplied Cipher, and getCipher.
 */
package uz.myid.android.sdk;

import javax.crypto.Cipher;

public interface CipherHelper {
    String cipherWith(String encrypted, Cipher cipher);

    String encrypt(String plainText);

    Cipher getCipher();
}
