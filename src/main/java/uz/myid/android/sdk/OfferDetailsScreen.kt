/*
 * Shows one mini app's details from OfferDetailsViewModel's uiState. The logo, name and
 * description are centred in a scrolling column. A public-offer button appears only when the offer
 * text is non-empty, and tapping it hands that text to onOpenUrl.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage

/**
 * About a mini app: its logo, name and description; the offer opens through onOpenUrl.
 */
@Composable
fun OfferDetailsScreen(viewModel: OfferDetailsViewModel, onOpenUrl: (String) -> Unit) {
    // Collection pauses while the lifecycle is below started, and each new state recomposes the
    // column.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    Surface(modifier = Modifier.fillMaxSize()) {
        // Scroll comes before padding, so the 16dp padding sits inside the scrolled content and
        // scrolls with it.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The logo string is handed to Coil as the model. The name doubles as the image's
            // content description.
            AsyncImage(model = state.logo, contentDescription = state.name, modifier = Modifier.size(72.dp))
            Text(state.name, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
            Text(state.description, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
            // An empty offer hides the button, so onOpenUrl never receives an empty string from
            // here.
            if (state.offer.isNotEmpty()) {
                AppTextButton(stringResource(R.string.public_offer), { onOpenUrl(state.offer) }, Modifier.fillMaxWidth())
            }
        }
    }
}
