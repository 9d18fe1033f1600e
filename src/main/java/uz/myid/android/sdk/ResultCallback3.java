/*
 * Callback interface with one method that receives a SheetCallback result.
 */
package uz.myid.android.sdk;

public interface ResultCallback3 {
    void onResult(SheetCallback result);
}
