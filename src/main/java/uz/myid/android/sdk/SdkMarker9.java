/*
 * Declares no members; it is used only as a type.
 */
package uz.myid.android.sdk;

public interface SdkMarker9 {
}
