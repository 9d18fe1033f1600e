/*
 * Draws the offline services tab from CardsViewModel6's uiState as one lazy list. Shortcuts come
 * first, each tap mapped to one of three navigation callbacks. Mini-apps follow as plain rows that
 * take no taps.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The offline services tab: the shortcuts [viewModel] holds (Click Pass, QR scanner, Humo Pay),
 * each tap going to its callback, then the mini-apps, which take no taps offline.
 */
@Composable
fun OfflineMiniAppsRoute(
    viewModel: CardsViewModel6,
    navigateToClickPassOffline: () -> Unit,
    navigateToHumoPayOffline: () -> Unit,
    navigateToQrScannerOffline: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Until the first emission the state is an empty OfflineMiniAppsState, so the list starts
    // blank.
    val state by viewModel.uiState.collectAsStateWithLifecycle(OfflineMiniAppsState())
    LazyColumn(modifier = modifier) {
        // Keys are enum names and must be unique across both item blocks. A repeated shortcut, or
        // a mini-app sharing a shortcut's name, would give a duplicate key.
        items(state.cardTypes, key = { it.name }) { shortcut ->
            Text(
                text = shortcut.name,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The when is exhaustive over ShortcutType2, so a new constant fails to
                        // compile until it gets a callback.
                        when (shortcut) {
                            ShortcutType2.CLICK_PASS -> navigateToClickPassOffline()
                            ShortcutType2.QR_SCANNER -> navigateToQrScannerOffline()
                            ShortcutType2.HUMO_PAY -> navigateToHumoPayOffline()
                        }
                    }
                    .padding(16.dp),
            )
        }
        // No clickable modifier, so offline mini-app rows ignore taps.
        items(state.miniAppTypes, key = { it.name }) { miniApp ->
            Text(text = miniApp.name, modifier = Modifier.fillMaxWidth().padding(16.dp))
        }
    }
}
