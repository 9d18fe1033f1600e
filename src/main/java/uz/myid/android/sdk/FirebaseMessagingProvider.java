/*
 * Exposes a FirebaseMessaging instance as a MessagingComponent.Provider by storing the one passed
 * in.
 */
package uz.myid.android.sdk;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseMessagingProvider implements MessagingComponent.Provider {
    public final FirebaseMessaging messaging;

    public FirebaseMessagingProvider(FirebaseMessaging firebaseMessaging) {
        this.messaging = firebaseMessaging;
    }
}
