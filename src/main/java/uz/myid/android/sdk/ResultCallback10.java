/*
 * Callback that receives one untyped result object.
 */
package uz.myid.android.sdk;

public interface ResultCallback10 {
    void onResult(Object data);
}
