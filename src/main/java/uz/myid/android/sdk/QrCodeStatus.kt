package uz.myid.android.sdk

/**
 * The state of the main page's "my QR code" widget: no card, the card not active, the QR code
 * shown, or its loading failed. Written from its callers (MyQrCodeWidgetScreen,
 * MyQrCodeWidgetViewModel).
 */
enum class QrCodeStatus {
    CARD_NOT_AVAILABLE,
    CARD_NOT_ACTIVE,
    QR_CODE_READY,
    QR_CODE_ERROR,
}
