/*
 * Serializable route whose only argument is a non-null QR code content string.
 */
package uz.click.evo.screens.main.widget.qrcode.qrCodeZoom

import kotlinx.serialization.Serializable
import uz.click.evo.designsystem.navigation.Route

@Serializable
data class QrCodeZoomRoute(
    val qrCodeContent: String,
) : Route
