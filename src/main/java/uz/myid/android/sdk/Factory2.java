/*
 * Creates an object from a single argument, both typed only as Object.
 */
package uz.myid.android.sdk;

public interface Factory2 {
    Object newInstance(Object argument);
}
