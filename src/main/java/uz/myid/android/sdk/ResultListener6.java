/*
 * Single-method callback that receives a Result2 through onResult.
 */
package uz.myid.android.sdk;

public interface ResultListener6 {
    void onResult(Result2 result);
}
