/*
 * Adds no members; implementers take on only the ValueListener contract.
 */
package uz.myid.android.sdk;

public interface SdkMarker8 extends ValueListener {}
