/*
 * Declares an empty marker interface with no methods to implement.
 */
package uz.myid.android.sdk;

public interface EmptyMarker {
}
