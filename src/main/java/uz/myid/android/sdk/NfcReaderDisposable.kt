/*
 * A Compose effect result that calls release() on the NFC card reader when it is disposed.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.DisposableEffectResult

internal class NfcReaderDisposable(
    private val nfcReader: NFCCardReader
) : DisposableEffectResult {
    override fun dispose() {
        nfcReader.release()
    }
}
