/*
 * Fills a caller's byte array with pseudorandom bytes from one shared Random, seeded with the
 * current time when the class loads. A null array is ignored.
 */
package uz.myid.android.sdk;

import java.util.Date;
import java.util.Random;

public final class RandomBytes {
    public static final RandomBytes INSTANCE = new RandomBytes();
    public static final Random random = new Random(new Date().getTime());

    public static final void fillRandom(byte[] array) {
        if (array != null) {
            random.nextBytes(array);
        }
    }
}
