/*
 * Declares no members, so implementing it only tags a type.
 */
package uz.myid.android.sdk;

public interface Marker11 {}
