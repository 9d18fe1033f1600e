package uz.myid.android.sdk

import android.app.Activity
import android.nfc.NfcAdapter
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * NfcSession for the transfer history, which asks only whether NFC is there and on: the
 * device's NfcAdapter answers. It reads no card (start and stop do nothing); the add-card form
 * reads cards through NfcCardReaderLifecycleObserverImpl.
 */
class NfcAvailability(private val nfcAdapter: NfcAdapter?) : NfcSession {
    override fun isNfcAvailable(): Boolean = nfcAdapter != null

    override fun isNfcEnabled(): Boolean = nfcAdapter?.isEnabled == true

    override fun startReading() {}

    override fun stopReading() {}

    override fun setActivity(activity: Activity) {}

    override fun register(lifecycle: Lifecycle) {}

    override fun cardData(): Flow<Pair<String, String>> = emptyFlow()
}
