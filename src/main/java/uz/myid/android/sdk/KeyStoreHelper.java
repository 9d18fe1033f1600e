/*
 * Builds an empty in-memory KeyStore whose type name is decoded at run time by transformBytes, and
 * turns certificates into trust managers with it. createTrustManagers calls createKeyStore,
 * decodes an alias string, and passes the store, the alias and the certificates to the
 * TrustManagers helpers. Any failure inside createKeyStore, including checked KeyStore exceptions,
 * is rethrown unchanged through sneakyThrow.
 */
package uz.myid.android.sdk;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;

import javax.net.ssl.TrustManager;

public final class KeyStoreHelper {

    public final KeyStore createKeyStore() throws CertificateException {
        try {
            byte[] typeBytes = new byte[0];
            byte[] typeKey = new byte[0];
            transformBytes(typeBytes, typeKey);
            Charset charset = StandardCharsets.UTF_8;
            KeyStore instance = KeyStore.getInstance(new String(typeBytes, charset).intern());
            // Loading with a null stream and password sets up a new empty store; a store from
            // getInstance cannot be used until load has been called.
            instance.load(null, null);
            byte[] extraBytes = new byte[0];
            byte[] extraKey = new byte[0];
            transformBytes(extraBytes, extraKey);
            new String(extraBytes, charset).intern();
            return instance;
        } catch (Throwable th) {
            // Rethrows the original Throwable without wrapping; the throw keyword only ends the
            // statement for flow analysis, since sneakyThrow never returns.
            throw sneakyThrow(th);
        }
    }

    /**
     * Decodes {@code data} in place with {@code key}: every whole little-endian 32-bit word is
     * XORed with the key word at the same offset and then shifted by a constant, the trailing
     * bytes are XORed with the key bytes at the same positions.
     */
    public static void transformBytes(byte[] data, byte[] key) {
        // The key must be at least as long as data, or the key reads throw
        // ArrayIndexOutOfBoundsException.
        int offset = 0;
        // Only whole words enter this loop: for a length of 6, it covers bytes 0 to 3 and the tail
        // loop handles bytes 4 and 5.
        if (data.length - data.length % 4 > 0) {
            do {
                // The top byte is left unmasked because its sign-extended bits are shifted out
                // past bit 31.
                int keyWord = (key[offset + 3] << 24)
                        | ((key[offset + 2] & 0xff) << 16)
                        | ((key[offset + 1] & 0xff) << 8)
                        | (key[offset] & 0xff);
                int dataWord = (data[offset + 3] << 24)
                        | ((data[offset + 2] & 0xff) << 16)
                        | ((data[offset + 1] & 0xff) << 8)
                        | (data[offset] & 0xff);
                // The addition wraps modulo 2^32, and the result is written back little-endian
                // over the same four bytes.
                int value = (keyWord ^ dataWord) + 0x9D8E125C;
                data[offset] = (byte) value;
                data[offset + 1] = (byte) (value >>> 8);
                data[offset + 2] = (byte) (value >>> 16);
                data[offset + 3] = (byte) (value >>> 24);
                offset += 4;
            } while (offset < data.length - data.length % 4);
        }
        for (int back = data.length % 4; back > 0; back--) {
            int index = data.length - back;
            data[index] = (byte) (key[index] ^ data[index]);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the Throwable is thrown as it is while callers see
     * a RuntimeException return type.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    public final TrustManager[] createTrustManagers(Certificate[] certArr) throws CertificateException {
        byte[] unusedBytes = new byte[0];
        byte[] unusedKey = new byte[0];
        transformBytes(unusedBytes, unusedKey);
        Charset charset = StandardCharsets.UTF_8;
        new String(unusedBytes, charset).intern();
        KeyStore keyStore = createKeyStore();
        byte[] aliasBytes = new byte[0];
        byte[] aliasKey = new byte[0];
        transformBytes(aliasBytes, aliasKey);
        // The decoded alias names the entry under which addCertificates stores the given
        // certificates.
        return TrustManagers.toTrustManagers(
                TrustManagers.addCertificates(keyStore, new String(aliasBytes, charset).intern(), certArr));
    }
}
