package uz.myid.android.sdk;

import java.util.NoSuchElementException;

public final class Failures {

    /**
     * Never returns normally. It always throws NoSuchElementException with str as the message.
     */
    public static void fail(String str) {
        throw new NoSuchElementException(str);
    }
}
