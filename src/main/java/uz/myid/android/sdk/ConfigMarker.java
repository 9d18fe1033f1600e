/*
 * Empty marker interface: it declares no methods, so implementing it only tags a type.
 */
package uz.myid.android.sdk;

public interface ConfigMarker {
}
