/*
 * Declares an empty interface with no methods for types to implement.
 */
package uz.myid.android.sdk;

public interface Marker4 {

}
