/*
 * Callback that receives a request code and the result belonging to it.
 */
package uz.myid.android.sdk;

public interface ResultCallback5 {
    void onResult(int requestCode, CallbackResult result);
}
