/*
 * Declares an empty marker interface with no members, so implementing it adds no behavior.
 */
package uz.myid.android.sdk;

public interface Marker6 {}
