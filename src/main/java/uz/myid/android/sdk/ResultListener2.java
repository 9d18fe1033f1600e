/*
 * Callback that receives an InAppConfig through its single onResult method.
 */
package uz.myid.android.sdk;

public interface ResultListener2 {
        void onResult(InAppConfig config);
    }
