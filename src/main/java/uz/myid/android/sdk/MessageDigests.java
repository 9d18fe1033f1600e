/*
 * Combines several MessageDigest instances into one DigestCombiner backed by CombinedDigest.
 */
package uz.myid.android.sdk;

import java.security.MessageDigest;

public abstract class MessageDigests {
    public static DigestCombiner combine(MessageDigest... messageDigestArr) {
        return new CombinedDigest(messageDigestArr);
    }
}
