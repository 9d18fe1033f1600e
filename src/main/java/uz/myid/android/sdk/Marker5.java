/*
 * Empty marker interface with no methods.
 */
package uz.myid.android.sdk;

public interface Marker5 {
}
