/*
 * Gives access to the ValueSource behind the implementing object.
 */
package uz.myid.android.sdk;

public interface ValueProvider {
    ValueSource getSource();
}
