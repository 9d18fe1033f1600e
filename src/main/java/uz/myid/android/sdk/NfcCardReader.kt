package uz.myid.android.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.staticCompositionLocalOf

/** The NFC card reader of the hosting activity; null where the host gave none (nothing is read). */
val LocalNfcSession = staticCompositionLocalOf<NfcSession?> { null }

/**
 * Reads bank cards over NFC while [enabled]: each card read (number and expiry) goes to [onCardRead].
 * Reading stops when disabled or when this leaves the composition.
 */
@Composable
fun NfcCardReader(enabled: Boolean, onCardRead: (Pair<String, String>) -> Unit) {
    val session = LocalNfcSession.current ?: return
    if (!enabled) return
    val currentOnCardRead = rememberUpdatedState(onCardRead)
    DisposableEffect(session) {
        session.startReading()
        onDispose { session.stopReading() }
    }
    LaunchedEffect(session) {
        session.cardData().collect { currentOnCardRead.value(it) }
    }
}
