/*
 * Singleton whose currentTime returns System.nanoTime, a monotonic reading meant for intervals,
 * not wall-clock time.
 */
package uz.myid.android.sdk;

public final class NanoClock extends TimeProvider3 {
    public static final NanoClock INSTANCE = new NanoClock();

    @Override
    public long currentTime() {
        return System.nanoTime();
    }
}
