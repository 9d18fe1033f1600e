/*
 * Empty interface with no methods; it only tags the types that implement it.
 */
package uz.myid.android.sdk;

public interface Marker2 {
}
