/*
 * Throws an IOException with the given message without the method or its callers declaring it,
 * through an unchecked generic cast.
 */
package uz.myid.android.sdk;

import java.io.IOException;

public final class SneakyThrower {
    public static void throwIoException(final String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            // sneakyThrow always throws; its RuntimeException return type only lets this line be
            // written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
