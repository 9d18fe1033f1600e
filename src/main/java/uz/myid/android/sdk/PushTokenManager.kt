package uz.myid.android.sdk

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging

/** Registers the app for push: turns on Firebase Messaging's automatic token registration. */
object PushTokenManager {
    fun register(context: Context) {
        FirebaseMessaging.getInstance().isAutoInitEnabled = true
    }
}
