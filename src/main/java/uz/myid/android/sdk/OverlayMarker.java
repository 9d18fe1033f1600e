/*
 * Declares no methods, so implementing it only adds a type tag.
 */
package uz.myid.android.sdk;

public interface OverlayMarker {}
