package uz.myid.android.sdk;

import android.telephony.TelephonyCallback;

/**
 * Implementation of {@link TelephonyCallback.CallStateListener} interface from {@link TelephonyCallback}.
 */
public final class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
    /**
     * Must be non-null, since every state change is passed to it.
     */
    public final PhoneCallListener callbackTarget;
    public CallStateCallback(PhoneCallListener phoneCallListener) {
        callbackTarget = phoneCallListener;
    }

    /**
     * The state value is passed through unchanged.
     */
    @Override
    public final void onCallStateChanged(int state) {
        // No phone number is available here, so an empty one is passed.
        callbackTarget.handleCallState(state, "");
    }
}
