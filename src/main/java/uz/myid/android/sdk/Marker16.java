/*
 * Marker interface with no members.
 */
package uz.myid.android.sdk;

public interface Marker16 {
}
