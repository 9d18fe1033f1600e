package uz.myid.android.sdk

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * The state of the main page's "my QR code" widget (QrCodeViewModel, MyQrCodeWidgetScreen).
 * Written from its callers: the view model's copies and the screen's reads. The card picker is
 * shown while isLoading holds (the view model's showLoading/hideLoading open and close it).
 */
data class QrCodeState(
    val cards: PersistentList<CardUIState> = persistentListOf(),
    val selectedCard: CardUIState? = null,
    val status: QrCodeStatus = QrCodeStatus.QR_CODE_READY,
    val qrCode: QrCodeForTransfer? = null,
    val isQrCodeLoading: Boolean = false,
    val hasNetworkError: Boolean = false,
    val isLoading: Boolean = false,
) {
    val isCardPickerVisible: Boolean get() = isLoading
    val qrCodeData: String? get() = qrCode?.data
    val shareText: String get() = qrCode?.downloadUrl.orEmpty()
    val cardName: String? get() = selectedCard?.cardName
    val cardNumber: String? get() = selectedCard?.cardNumber
    val cardImage: String? get() = selectedCard?.miniLogoUrl
    val cardLogo: String? get() = selectedCard?.cardTypeLogoUrl
}
