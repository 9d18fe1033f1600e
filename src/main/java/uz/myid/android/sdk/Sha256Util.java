/*
 * Computes the SHA-256 digest of a byte array and returns it as a 32-byte array.
 */
package uz.myid.android.sdk;

import java.security.MessageDigest;
import java.util.Arrays;

public abstract class Sha256Util {
    public static final byte[] sha256(byte[] bytes) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            byte[] digest = messageDigest.digest(bytes);
            // Returns a copy of the digest rather than the array that digest produced.
            return Arrays.copyOf(digest, digest.length);
        } catch (Throwable throwable) {
            // Any failure, such as a missing SHA-256 provider, escapes with its original type. The
            // throw keyword is there only for Java's flow rules, since sneakyThrow never returns
            // normally.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
