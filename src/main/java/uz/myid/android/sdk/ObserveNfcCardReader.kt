/*
 * Binds an NFC card reader, fetched once from the Hilt entry point, to the current composition.
 * One effect attaches the reader to the activity and the lifecycle, and another starts reading
 * when a passport is expected. A launched coroutine passes every emitted mode/result pair to the
 * caller's callback, and each effect undoes its work when it is disposed.
 */
package uz.myid.android.sdk

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import dagger.hilt.EntryPoints

@Composable
public fun ObserveNfcCardReader(
    isNfcPassport: Boolean,
    onNfcResult: (result: Pair<NFCCardReader.Mode, NFCCardReader.NfcResult?>) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val activity = LocalActivityProvider.current
    val localProvider = rememberNfcCardReaderObserver()

    DisposableEffect(lifecycleOwner) {
        createNfcEffect(activity, lifecycleOwner, localProvider, this)
    }

    // Keyed on isNfcPassport: a change disposes the old effect, which releases the reader, before
    // reading() may be called again; release runs even if reading was never started.
    DisposableEffect(isNfcPassport) {
        createNfcDisposable(isNfcPassport, localProvider, this)
    }

    // Keyed on Unit, so collection starts once and is cancelled only when the composable leaves
    // the composition.
    LaunchedEffect(Unit) {
        localProvider.observeLastError()
            .collect(FlowCollectorAdapter(onNfcResult))
    }
}

private fun createNfcEffect(
    activity: Activity?,
    lifecycleOwner: LifecycleOwner,
    localProvider: NFCCardReader,
    effectScope: DisposableEffectScope
): DisposableEffectResult {
    activity?.let {
        localProvider.attachToWindow(it)
    }
    lifecycleOwner.lifecycle.addObserver(localProvider)
    return LifecycleObserverDisposable(lifecycleOwner, localProvider)
}

private fun createNfcDisposable(
    isNfcPassport: Boolean,
    localProvider: NFCCardReader,
    effectScope: DisposableEffectScope
): DisposableEffectResult {
    if (isNfcPassport) {
        localProvider.reading()
    }
    return NfcReaderDisposable(localProvider)
}

@Composable
private fun rememberNfcCardReaderObserver(): NFCCardReader {
    val context = LocalContext.current
    return remember {
        EntryPoints.get(context.applicationContext, SnapshotProvider::class.java).getSnapshot()
    }
}
