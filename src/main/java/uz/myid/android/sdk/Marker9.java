/*
 * Declares an empty interface with no methods to implement.
 */
package uz.myid.android.sdk;

public interface Marker9 {}
