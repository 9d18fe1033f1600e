package uz.myid.android.sdk

import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow

/** Hooks a screen on Android's NFC dispatch: while it is resumed, tags read come out of nfcEvents. */
interface NfcDispatchLifecycleObserver : DefaultLifecycleObserver {
    fun bindLifecycle(lifecycle: Lifecycle)

    fun nfcEvents(): Flow<CharSequence>

    /** Takes the NFC intent the activity received in onNewIntent. */
    fun dispatchIntent(intent: Intent)
}
