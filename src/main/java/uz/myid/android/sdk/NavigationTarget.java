/*
 * Marker interface that extends SdkMarker7 and declares no members of its own.
 */
package uz.myid.android.sdk;

public interface NavigationTarget extends SdkMarker7 {
}
