/*
 * Exposes an activity result registry through a single getter.
 */
package uz.myid.android.sdk;

public interface ResultRegistryOwner {
    ResultRegistry getActivityResultRegistry();
}
