/*
 * Receives a card result or a cancellation; onStart defaults to doing nothing.
 */
package uz.myid.android.sdk;

public interface CancelableCallback {
    void onResult(CardDto cardDto);
    /**
     * Optional
     */
    default void onStart(){};
    /**
     * Required !!!
     */
    void onCancel();
}
