/*
 * Declares no members, so it only marks implementing classes.
 */
package uz.myid.android.sdk;

public interface Marker8 {}
