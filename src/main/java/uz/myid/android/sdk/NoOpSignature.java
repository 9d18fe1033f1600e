/*
 * Signature that adds nothing to a digest, so hashing with it leaves the digest unchanged; one
 * shared instance is exposed.
 */
package uz.myid.android.sdk;

import java.security.MessageDigest;

public final class NoOpSignature implements DigestContributor {
    public static final NoOpSignature INSTANCE = new NoOpSignature();

    @Override
    public void updateDigest(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }

    public static NoOpSignature getInstance() {
        return INSTANCE;
    }
}
