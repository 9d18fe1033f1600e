/*
 * Turns a plain callback into a FlowCollector, so each NFC mode/result pair a flow emits goes
 * straight to that callback.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector

internal class FlowCollectorAdapter(
    private val callback: (Pair<NFCCardReader.Mode, NFCCardReader.NfcResult?>) -> Unit
) : FlowCollector<Pair<NFCCardReader.Mode, NFCCardReader.NfcResult?>> {
    override suspend fun emit(value: Pair<NFCCardReader.Mode, NFCCardReader.NfcResult?>) {
        callback(value)
    }
}
