/*
 * Offers one static method that always throws a new IOException without a message.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class IoErrorThrower {
    public static void throwIoException() throws IOException {
        throw new IOException();
    }
}
