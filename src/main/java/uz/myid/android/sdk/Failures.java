package uz.myid.android.sdk;

import java.util.NoSuchElementException;

public final class Failures {

    /**
     * Never returns normally. It always throws NoSuchElementException with message as its message.
     */
    public static void fail(String message) {
        throw new NoSuchElementException(message);
    }
}
