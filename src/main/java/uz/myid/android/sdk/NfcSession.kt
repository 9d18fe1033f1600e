package uz.myid.android.sdk

import android.app.Activity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Reads a bank card's number and expiry over NFC (reader mode) for the add-card form;
 * NfcCardReaderLifecycleObserverImpl implements it. Reading runs only between startReading and
 * stopReading, while the registered lifecycle is resumed.
 */
interface NfcSession {
    /** Whether the device has NFC at all. */
    fun isNfcAvailable(): Boolean

    /** Whether NFC is switched on. */
    fun isNfcEnabled(): Boolean

    fun startReading()

    fun stopReading()

    /** The activity that reader mode runs in (held weakly). */
    fun setActivity(activity: Activity)

    fun register(lifecycle: Lifecycle)

    /** The number and expiry (MM/yy) of each card read. */
    fun cardData(): Flow<Pair<String, String>>
}
