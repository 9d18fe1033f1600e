/*
 * Turns NFC intents delivered to an activity into parsed NDEF text on nfcEvents. While the owner
 * is a resumed Activity and the adapter is enabled, foreground dispatch sends tag, tech and NDEF
 * discoveries back to that activity. The activity must then pass each received intent to
 * dispatchIntent, which parses it on the main dispatcher and emits only non-empty results. onPause
 * turns dispatch off and onDestroy cancels pending parses.
 */
package uz.click.evo.common.lifecycle

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Parcelable
import androidx.lifecycle.Lifecycle
import kotlin.coroutines.CoroutineContext
import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import uz.myid.android.sdk.NdefParser
import uz.myid.android.sdk.NfcDispatchLifecycleObserver

/**
 * App's lifecycle holder used to hook on Android's NFC dispatch system
 */
class NfcDispatchLifecycleObserverImpl(
        private val nfcAdapter: NfcAdapter?,
        private val ndefParser: NdefParser
) : NfcDispatchLifecycleObserver, CoroutineScope {
    companion object {
        /**
         * Passed as null, so tech discoveries are not narrowed to any tech list.
         */
        private val techList: Array<Array<String>>? = null
    }

    //region Events
    private val events = MutableSharedFlow<CharSequence>()

    override fun nfcEvents(): Flow<CharSequence> = events
    //endregion

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    private val intentFilters = arrayOf(
            IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED),
            IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
            IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED)
    )

    //region NfcIntentSource
    override fun dispatchIntent(intent: Intent) {
        // Each intent gets its own coroutine in this scope, so onDestroy's cancel also drops
        // parses still waiting to emit.
        launch {
            val ndefMessages = intent
                    .run {
                        // From API 33 the typed getters are used; older versions read untyped
                        // arrays and keep only NdefMessage entries.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, NdefMessage::class.java)?.toList()
                        } else {
                            getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)?.filterIsInstance<NdefMessage>()
                        }
                    } ?: return@launch
            val tag = intent
                    .run {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
                        } else {
                            getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as? Tag
                        }
                    } ?: return@launch
            val ndef = ndefParser.parse(tag, ndefMessages)

            // An empty parse result is treated as nothing to report.
            if (ndef.isEmpty()) {
                return@launch
            }

            events.emit(ndef)
        }
    }
    //endregion

    //region Lifecycle registration
    override fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(this)
    }
    //endregion

    //region DefaultLifecycleObserver
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // Only an Activity owner can host foreground dispatch; other owners and a missing adapter
        // leave it off.
        val activity = (owner as? Activity) ?: return
        val nfcAdapter = nfcAdapter
                ?: return
        val pendingIntent = run {
            // SINGLE_TOP makes the system deliver the NFC intent to the running activity rather
            // than start a new one.
            val intent = Intent(activity, activity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // FLAG_MUTABLE lets the NFC system add the tag and message extras to this intent.
            PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE)
        }

        // A disabled adapter is checked again only at the next resume.
        if (nfcAdapter.isEnabled) {
            nfcAdapter.enableForegroundDispatch(activity, pendingIntent, intentFilters, techList)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        val activity = (owner as? Activity) ?: return
        val nfcAdapter = nfcAdapter
                ?: return

        if (nfcAdapter.isEnabled) {
            nfcAdapter.disableForegroundDispatch(activity)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        coroutineContext.cancel()

        owner.lifecycle.removeObserver(this)
    }
    //endregion
}
