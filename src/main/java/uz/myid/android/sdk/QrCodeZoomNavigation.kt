package uz.myid.android.sdk

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import uz.click.evo.screens.main.widget.qrcode.qrCodeZoom.QrCodeZoomRoute

/** The zoomed QR code (ComposeNavigator.startQrCodeZoom); onClose is handed to the screen. */
fun NavGraphBuilder.addQrCodeZoomScreen(onClose: () -> Unit) {
    composable<QrCodeZoomRoute> {
        QrCodeZoomRoute(onClose)
    }
}
