/*
 * Declares an empty interface; implementing it adds no methods and no behaviour.
 */
package uz.myid.android.sdk;

public interface SdkMarker7 {
}
