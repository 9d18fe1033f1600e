/*
 * Declares three no-argument, no-result callbacks for implementers: onStart, onStop and onCancel.
 */
package uz.myid.android.sdk;

public interface LifecycleCallbacks {
    void onCancel();

    void onStart();

    void onStop();
}
