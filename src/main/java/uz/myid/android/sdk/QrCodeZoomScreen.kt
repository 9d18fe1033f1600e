package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

/** The zoomed QR code of the route: a tap anywhere closes it. */
@Composable
fun QrCodeZoomRoute(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: QrCodeZoomViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    QrCodeZoomScreen(uiState, onClose, modifier)
}

@Composable
fun QrCodeZoomScreen(
    uiState: QrCodeZoomUiState,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole surface, without ripple, closes on click. The QR content is centred inside it.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .clickableWithOutRipple(onClick = onClose)
            .background(AppTheme.colors.background.background),
        contentAlignment = Alignment.Center,
    ) {
        val context = LocalContext.current
        // The QR side is the available width minus 48 dp, truncated to whole pixels.
        val qrSize = maxWidth - 48.dp
        val sizePx = with(LocalDensity.current) { qrSize.toPx() }.toInt()
        val bitmap = QrCodes.drawQrWithLogo(context, R.drawable.qr_logo, uiState.qrContent, sizePx, sizePx)
        // A null bitmap falls back to a placeholder of the same size.
        if (bitmap != null) {
            Image(bitmap.asImageBitmap(), null, Modifier.size(qrSize).testTagIfEnabled("qr_zoom"))
        } else {
            Image(painterResource(R.drawable.qr_placeholder), null, Modifier.size(qrSize))
        }
    }
}
