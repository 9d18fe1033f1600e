package uz.click.evo.ui.main.widgets.clipboard

/** The clipboard widget's one-off events (ClipBoardWidgetViewModel's; they stand nowhere else). */
sealed interface ClipBoardEvent {
    /** The service the copied QR code's text names (QRReaderInteractor's answer). */
    data class ParseQrCode(val service: Any) : ClipBoardEvent

    data class CopyText(val text: String) : ClipBoardEvent
}
