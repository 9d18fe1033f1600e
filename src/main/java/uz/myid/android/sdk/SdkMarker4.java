/*
 * Empty final class; only the implicit no-argument constructor exists.
 */
package uz.myid.android.sdk;

public final class SdkMarker4 {

}
