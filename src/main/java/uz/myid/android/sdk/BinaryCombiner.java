/*
 * A single operation that merges two values of any type into one result.
 */
package uz.myid.android.sdk;

public interface BinaryCombiner {
    Object combine(Object first, Object second);
}
