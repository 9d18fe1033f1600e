/*
 * Reads a payment card in NFC reader mode and publishes its number, with the expiry as MM/yy,
 * through cardData. Reader mode runs only while both wantsReader (set by startReading and
 * stopReading) and resumed (set by onResume and onPause) are true, so startReading may come before
 * or after resume. Each discovered tag is read on an IO coroutine in this class's own scope, which
 * onDestroy cancels. setActivity must be called first, because reader mode is switched on the held
 * activity and silently skipped when none is held.
 */
package uz.click.evo.common.lifecycle

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import androidx.lifecycle.Lifecycle
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import uz.myid.android.sdk.NfcSession
import card.CardType
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import reader.CardReader
import transceiver.IsoDepCardTransceiver
import uz.myid.android.sdk.Logger

/**
 * Lifecycle observer that reads the card number and expiry date in NFC reader mode
 * while reading is requested and the activity is resumed
 */
class NfcCardReaderLifecycleObserverImpl(
        private val nfcAdapter: NfcAdapter?
) : NfcSession, CoroutineScope, DefaultLifecycleObserver, NfcAdapter.ReaderCallback {
    companion object {
        /**
         * Polls NFC-A and NFC-B only, skips the platform's NDEF check and mutes the system sound
         * on tag discovery.
         */
        private const val FLAGS = NfcAdapter.FLAG_READER_NFC_A or
                NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or
                NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
    }

    //region Events
    private val events = MutableSharedFlow<Pair<String, String>>()

    override fun cardData(): Flow<Pair<String, String>> = events
    //endregion

    //region Properties
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO
    private var activityRef : WeakReference<Activity>? = null
    private var wantsReader : Boolean = false
    private var resumed : Boolean = false
    /**
     * Formats an expiry such as March 2027 as 03/27.
     */
    private val dateFormat = SimpleDateFormat("MM/yy", Locale.ENGLISH)
    //endregion

    //region Private methods
    private fun stopReaderMode() {
        runCatching {
            // The return leaves stopReaderMode without calling the adapter when no activity is
            // held or it has been collected, and runCatching swallows any exception the adapter
            // throws.
            nfcAdapter?.disableReaderMode(activityRef?.get() ?: return)
        }
    }

    private fun startReaderMode() {
        runCatching {
            nfcAdapter?.enableReaderMode(activityRef?.get() ?: return, this, FLAGS, null)
        }
    }

    private suspend fun readCard(tag: Tag?) {
        val isoDep = IsoDep.get(tag) ?: return

        try {
            isoDep.connect()
            isoDep.timeout = 30_000  // Increase timeout to 30s

            val config = CardReader.readOptions()
                    .cmcData(true)
                    .evInfo(true)
                    .additionalRec1(false)
                    .additionalRec2(false)
                    .additionalRec3(false)
                    .countOfLog(false)

            val card = CardReader.builder()
                    .transceiver(IsoDepCardTransceiver(isoDep))
                    .options(config)
                    .build()

            val cardInfo = card.read()

            // Cards of any other type end the read without emitting anything.
            if (cardInfo.cardType() != CardType.HUMO && cardInfo.cardType() != CardType.VISA && cardInfo.cardType() != CardType.UZCARD) {
                return
            }

            val number = cardInfo.cardNumber()
                    ?: return
            val expiry = cardInfo.expireDate()
                    ?.let { dateFormat.format(it) }
                    ?: return

            // Both values must be non-empty, since a null number or expiry has already returned
            // above.
            if (number.isNotEmpty() && expiry.isNotEmpty()) {
                events.emit(number to expiry)
            }
        } catch (e: Exception) {
            // Failures are logged and not rethrown, so a bad read leaves the scope and reader mode
            // running for the next tag.
            Logger.tag("nfc").error(e, "Unable to connect to ISO-DEP")
        } finally {
            // Runs after success, early return or failure alike, and a failing close is ignored.
            runCatching { isoDep.close() }
        }
    }
    //endregion

    //region NfcSession
    override fun isNfcAvailable(): Boolean {
        return nfcAdapter != null
    }

    override fun isNfcEnabled(): Boolean {
        return nfcAdapter?.isEnabled ?: false
    }

    override fun startReading() {
        wantsReader = true

        if (resumed) {
            startReaderMode()
        }
    }

    override fun stopReading() {
        wantsReader = false

        // Stops even when not resumed; the adapter call is skipped only if no activity is held.
        stopReaderMode()
    }

    override fun setActivity(activity: Activity) {
        activityRef = WeakReference(activity)
    }
    //endregion

    //region Lifecycle registration
    override fun register(lifecycle: Lifecycle) {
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

        resumed = true

        if (wantsReader) {
            startReaderMode()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        resumed = false

        // wantsReader is kept, so the next onResume turns reader mode back on.
        stopReaderMode()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        wantsReader = false

        // Cancels card reads still running, so none of them emits after this.
        coroutineContext.cancel()

        owner.lifecycle.removeObserver(this)
        activityRef?.clear()
    }
    //endregion

    //region ReaderCallback
    override fun onTagDiscovered(tag: Tag?) {
        // readCard suspends, so it runs inside the launch block. A null tag ends the block without
        // reading.
        launch {
            readCard(tag ?: return@launch)
        }
    }
    //endregion
}
