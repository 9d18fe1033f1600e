/*
 * Puts two millisecond readings, current wall-clock time and elapsed time, behind one interface.
 */
package uz.myid.android.sdk;

public interface Clock2 {
    long currentTimeMillis();

    long elapsedMillis();
}
