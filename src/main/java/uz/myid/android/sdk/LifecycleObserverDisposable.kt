/*
 * A Compose effect result that, when disposed, removes the NFC card reader from the lifecycle of
 * the owner it was observing.
 */
package uz.myid.android.sdk

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val nfcReader: NFCCardReader
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(nfcReader)
    }
}
