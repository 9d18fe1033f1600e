/*
 * Clears the token held by PushTokenRegistry, then calls p().m() on FirebaseMessaging; any
 * exception silently ends the sequence, so a failure in the first call skips the second.
 */
package uz.myid.android.sdk;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenCleaner implements TokenCleaner {
    @Override
    public void clearTokens() {
        try {
            PushTokenRegistry.getInstance().clearToken();
            FirebaseMessaging.p().m().getClass();
        } catch (Exception unused) {
        }
    }
}
