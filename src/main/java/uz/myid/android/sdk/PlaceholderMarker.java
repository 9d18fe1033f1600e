/*
 * Empty interface declaring no members; implementing it only tags a type.
 */
package uz.myid.android.sdk;

public interface PlaceholderMarker {
}
