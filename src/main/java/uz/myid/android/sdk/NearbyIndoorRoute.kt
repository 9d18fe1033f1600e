/*
 * Renders the nearby places list in Compose for IndoorMapViewModel. The collected state drives the
 * rows and a centred spinner, while one-off map events leave the screen through the two callbacks.
 * Rows only forward taps to the view model, and which callback runs depends on the event it emits
 * back. Paging starts from inside the list: composing the last row while more pages remain and
 * nothing is loading launches loadBuildings.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import uz.click.evo.data.local.entity.IndoorService

/**
 * The places near the user (IndoorMapViewModel's pages): one row each with logo, name, address and
 * distance; the last row asks for the next page. A tap goes through onBuildingSelected: a place
 * paid by QR reaches [onPaymentClicked], one with a service form [onServiceClicked].
 */
@Composable
internal fun NearbyIndoorRoute(
    viewModel: IndoorMapViewModel,
    onPaymentClicked: (IndoorService) -> Unit,
    onServiceClicked: (IndoorService) -> Unit,
) {
    // Collected lifecycle-aware, so updates stop being drawn while the screen is below STARTED.
    val state by viewModel.indoorState.collectAsStateWithLifecycle()

    // Keyed on the view model, so a single collector runs for it and is cancelled when the route
    // leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.mapEvent.collect { event ->
            when (event) {
                is IndoorEvent.ShowQr -> onPaymentClicked(event.service)
                is IndoorEvent.Select -> onServiceClicked(event.service)
            }
        }
    }

    Box(Modifier.fillMaxSize()) {
        LazyColumn(Modifier.fillMaxSize()) {
            // Rows are keyed by place id, so ids must be unique within indoorServices. LazyColumn
            // rejects duplicate keys.
            itemsIndexed(state.indoorServices, key = { _, item -> item.id }) { index, item ->
                if (index == state.indoorServices.lastIndex && !state.reachLastPage && !state.isLoading) {
                    // Keyed on the last row's id, so each new page's last row fires its own load.
                    // While isLoading is true this effect leaves composition. If a load ends with
                    // the same last row and reachLastPage still false, it re-enters and loads once
                    // more.
                    LaunchedEffect(item.id) { viewModel.loadBuildings() }
                }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.onBuildingSelected(item) }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    AsyncImage(
                        model = item.image,
                        contentDescription = item.name,
                        modifier = Modifier.size(48.dp).clip(CircleShape),
                    )
                    Column(Modifier.weight(1f).padding(start = 12.dp)) {
                        Text(item.name, style = MaterialTheme.typography.bodyLarge)
                        Text(item.address, style = MaterialTheme.typography.bodySmall)
                    }
                    // distance is a string shown as-is with " km" appended. An empty string hides
                    // it; no unit conversion happens here.
                    if (item.distance.isNotEmpty()) {
                        Text("${item.distance} km", style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
        // The spinner overlays the centre of the list rather than replacing it, so rows already
        // loaded stay visible during paging.
        if (state.isLoading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
