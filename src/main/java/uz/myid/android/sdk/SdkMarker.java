/*
 * Empty final class with no members that cannot be subclassed.
 */
package uz.myid.android.sdk;

public final class SdkMarker {}
