/*
 * Turns an interaction source's focus events into a Compose boolean state that stays true while
 * any focus remains unmatched by an unfocus.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
fun InteractionSource.collectIsFocusedAsState(): State<Boolean> {
    val isFocused = remember { mutableStateOf(false) }
    // Keyed on this source, so collection restarts with a fresh list if the source changes, while
    // the remembered state object survives recomposition.
    LaunchedEffect(this) {
        val focuses = mutableListOf<FocusInteraction.Focus>()
        interactions.collect { interaction ->
            when (interaction) {
                is FocusInteraction.Focus -> focuses.add(interaction)
                is FocusInteraction.Unfocus -> focuses.remove(interaction.focus)
            }
            // Recomputed after every interaction; e.g. two Focus events then one Unfocus leave one
            // entry, so the state stays true.
            isFocused.value = focuses.isNotEmpty()
        }
    }
    return isFocused
}
