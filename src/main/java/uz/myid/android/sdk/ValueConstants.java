/*
 * Holds one static OutputBuffer, created once at class load with the label values.
 */
package uz.myid.android.sdk;

public abstract class ValueConstants {
    public static final OutputBuffer VALUES = OutputBuffer.create(1, 10, "values");
}
