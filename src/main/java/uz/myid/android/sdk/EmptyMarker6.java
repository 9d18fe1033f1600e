/*
 * Declares an empty marker interface with no members.
 */
package uz.myid.android.sdk;

public interface EmptyMarker6 {
}
