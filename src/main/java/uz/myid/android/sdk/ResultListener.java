/*
 * Callback interface that receives a ResultCallback2 through its single onResult method.
 */
package uz.myid.android.sdk;

public interface ResultListener {
    void onResult(ResultCallback2 resultCallback2);
}
