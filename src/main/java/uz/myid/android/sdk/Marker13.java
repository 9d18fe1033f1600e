/*
 * Empty marker interface.
 */
package uz.myid.android.sdk;

public interface Marker13 {
}
