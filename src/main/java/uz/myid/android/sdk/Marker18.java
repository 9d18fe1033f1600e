/*
 * Empty interface: it declares no members, so implementing it only adds the type.
 */
package uz.myid.android.sdk;

public interface Marker18 {
}
