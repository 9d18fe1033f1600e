/*
 * Declares a single accessor through which an object exposes its CoroutineScope4.
 */
package uz.myid.android.sdk;

public interface HasCoroutineScope {
    CoroutineScope4 getScope();
}
