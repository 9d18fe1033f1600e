package uz.myid.android.sdk;

import javax.crypto.Cipher;

public interface CipherHelper {
    /**
     * cipherWith takes the Cipher explicitly, while encrypt takes none.
     */
    String cipherWith(String str, Cipher cipher);

    String encrypt(String str);

    Cipher getCipher();
}
