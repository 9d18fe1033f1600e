/*
 * Keeps one static OutputBuffer, created with 1, 10 and "values", shared by every user.
 */
package uz.myid.android.sdk;

public abstract class ValuePool {
    public static final OutputBuffer valueRange = OutputBuffer.create(1, 10, "values");
}
