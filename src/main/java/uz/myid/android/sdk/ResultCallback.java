/*
 * A TrackerCallbacks listener that also receives a ServiceResult once data is ready.
 */
package uz.myid.android.sdk;

public interface ResultCallback extends TrackerCallbacks {
   void onDataReady(ServiceResult result);
}
