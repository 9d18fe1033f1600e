/*
 * Callback pair in which only onSubmit must be implemented; onClear defaults to doing nothing.
 */
package uz.myid.android.sdk;

public interface ClickListener {
    void onSubmit();

    default void onClear() {
    }
}
