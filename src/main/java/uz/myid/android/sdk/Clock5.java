package uz.myid.android.sdk;

/**
 * Supplies the current time.
 */
public interface Clock5 {

    /**
     * @return The current time, in milliseconds.
     */
    long currentTimeMillis();
}
