/*
 * Extends BaseListener without adding methods, so it only tags the types that implement it.
 */
package uz.myid.android.sdk;

public interface MarkerExtension extends BaseListener {
}
