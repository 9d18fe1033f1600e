/*
 * Declares no members of its own and only extends SdkMarker7, taking on whatever that interface
 * declares.
 */
package uz.myid.android.sdk;

public interface AnalyticsSink extends SdkMarker7 {

}
