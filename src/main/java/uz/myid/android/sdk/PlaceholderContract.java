/*
 * Empty interface; it declares no methods, so implementing it adds no behavior.
 */
package uz.myid.android.sdk;

public interface PlaceholderContract {
}
