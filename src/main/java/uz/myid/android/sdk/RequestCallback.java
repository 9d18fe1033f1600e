/*
 * Callback pair for an HttpCall: onFailure receives the Throwable, and onSuccess receives the
 * ConfirmResponse3 result.
 */
package uz.myid.android.sdk;

public interface RequestCallback {
    void onFailure(HttpCall httpCall, Throwable th);

    void onSuccess(HttpCall httpCall, ConfirmResponse3 confirmResponse3);
}
