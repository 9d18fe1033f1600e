/*
 * Marker interface that declares no members.
 */
package uz.myid.android.sdk;

public interface SdkMarker2 {
}
