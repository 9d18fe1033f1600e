/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package uz.myid.android.sdk;

public interface MarkerInterface2 {
}
