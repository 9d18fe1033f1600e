/*
 * Marker interface that adds no members of its own to SdkMarker7.
 */
package uz.myid.android.sdk;

public interface HostListener extends SdkMarker7 {

}
