package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.screens.transfer.history.core.models.ClipboardType

/**
 * A card or phone number found on the clipboard, as the transfer history screen offers it for
 * pasting; Empty when the clipboard holds none.
 */
sealed interface ClipboardState {
    data object Empty : ClipboardState
    data class Available(
        val type: ClipboardType,
        val formattedValue: String,
        val originalValue: String,
    ) : ClipboardState
}

fun ClipboardState.toClipboardItem(): VisibilityState = when (this) {
    is ClipboardState.Available -> VisibilityState.Visible(type, formattedValue, originalValue)
    ClipboardState.Empty -> VisibilityState.Hidden
}

/**
 * Watches the clipboard for a card or phone number (written from the transfer history view model's
 * calls); clear drops the offered value.
 */
interface ClipboardDataController {
    fun observeClipboard(): Flow<ClipboardState>
    fun clear()
}
