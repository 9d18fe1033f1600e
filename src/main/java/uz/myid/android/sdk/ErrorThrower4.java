/*
 * Throws an SdkException with the given message and never returns normally.
 */
package uz.myid.android.sdk;

import cardwallet.SdkException;

public final class ErrorThrower4 {
    public static void throwError(String message) {
        throw new SdkException(message);
    }
}
