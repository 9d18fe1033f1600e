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
import uz.myid.android.sdk.a3d
import uz.myid.android.sdk.c89
import uz.myid.android.sdk.dap
import uz.myid.android.sdk.m8q
import uz.myid.android.sdk.md6
import androidx.lifecycle.LifecycleOwner
import uz.myid.android.sdk.nvc
import uz.myid.android.sdk.sfo
import uz.myid.android.sdk.tif
import uz.myid.android.sdk.tq7
import uz.myid.android.sdk.us2
import uz.myid.android.sdk.y3n
import uz.myid.android.sdk.z79

/**
 * Lifecycle observer that reads the card number and expiry date in NFC reader mode
 * while reading is requested and the activity is resumed
 */
class NfcCardReaderLifecycleObserverImpl(
        private val nfcAdapter: NfcAdapter?
) : NfcSession, md6, NfcAdapter.ReaderCallback {
    companion object {
        /**
         * Reader mode polls only NFC-A and NFC-B tags, skips the NDEF check and mutes the platform
         * sound.
         */
        private const val FLAGS = NfcAdapter.FLAG_READER_NFC_A or
                NfcAdapter.FLAG_READER_NFC_B or
                NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK or
                NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS
    }

    //region Events
    override val events: tif<Pair<CharSequence, CharSequence>> = y3n.b()
    //endregion

    //region Properties
    override val coroutineContext: CoroutineContext = sfo.b().A0(tq7.b())
    /**
     * Held weakly so this observer does not keep the activity alive. Once it is cleared, starting
     * and stopping reader mode do nothing.
     */
    private var activityRef : WeakReference<Activity>? = null
    /**
     * Reader mode is on only while both wantsReader and resumed are true, and either may become
     * true first.
     */
    private var wantsReader : Boolean = false
    private var resumed : Boolean = false
    /**
     * Formats the expiry as two-digit month, slash, two-digit year.
     */
    private val dateFormat = SimpleDateFormat("MM/yy", Locale.ENGLISH)
    //endregion

    //region Private methods
    private fun stopReaderMode() {
        // With no live activity the method returns without touching the adapter. Adapter
        // exceptions are discarded.
        runCatching {
            nfcAdapter?.disableReaderMode(activityRef?.get() ?: return)
        }
    }

    private fun startReaderMode() {
        runCatching {
            nfcAdapter?.enableReaderMode(activityRef?.get() ?: return, this, FLAGS, null)
        }
    }

    /**
     * A tag without ISO-DEP support ends the read without emitting.
     */
    private suspend fun readCard(tag: Tag?) {
        val isoDep = IsoDep.get(tag) ?: return

        try {
            isoDep.connect()
            // Gives each exchange with the card up to 30 000 ms.
            isoDep.timeout = 30_000  // Increase timeout to 30s

            val config = c89.b()
                    .a(true)
                    .b(true)
                    .e(false)
                    .d(false)
                    .f(false)
                    .c(false)

            val card = c89.a()
                    .c(nvc(isoDep))
                    .b(config)
                    .a()

            val cardInfo = card.k()

            // Only HUMO, VISA and UZCARD cards are reported. Other types are dropped silently.
            if (cardInfo.h() != z79.HUMO && cardInfo.h() != z79.VISA && cardInfo.h() != z79.UZCARD) {
                return
            }

            // A missing number or expiry emits nothing. Empty values are filtered below.
            val number = cardInfo.c()
                    ?: return
            val expiry = cardInfo.e()
                    ?.let { dateFormat.format(it) }
                    ?: return

            if (number.isNotEmpty() && expiry.isNotEmpty()) {
                events.emit(m8q.a(number, expiry))
            }
        } catch (e: Exception) {
            // Any failure during connect or read is logged and swallowed, so the next tap can
            // still be read.
            dap.e("nfc").e(e, "Unable to connect to ISO-DEP")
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

        // When not yet resumed, onResume starts reader mode later.
        if (resumed) {
            startReaderMode()
        }
    }

    override fun stopReading() {
        wantsReader = false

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

        // Cleared so no later resume restarts reading after destroy.
        wantsReader = false

        a3d.e(coroutineContext)

        owner.lifecycle.removeObserver(this)
        activityRef?.clear()
    }
    //endregion

    //region ReaderCallback
    override fun onTagDiscovered(tag: Tag?) {
        // readCard suspends, so it runs inside the us2.d block. A null tag ends the block without
        // reading.
        us2.d(this) {
            readCard(tag ?: return@d)
        }
    }
    //endregion
}
