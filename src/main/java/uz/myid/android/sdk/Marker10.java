/*
 * Declares an empty interface with no methods or constants.
 */
package uz.myid.android.sdk;

public interface Marker10 {
}
