/*
 * Marker interface with no members of its own.
 */
package uz.myid.android.sdk;

public interface Tagged3 {
}
