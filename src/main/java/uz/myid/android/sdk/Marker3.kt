/*
 * Declares Marker3, an interface with no members to implement.
 */
package uz.myid.android.sdk

public interface Marker3 {
}
