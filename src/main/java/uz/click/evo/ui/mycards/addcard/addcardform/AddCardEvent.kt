/*
 * Lists every signal the add-card form can send, each carrying only the data its handler needs.
 */
package uz.click.evo.ui.mycards.addcard.addcardform

import android.graphics.Bitmap
import uz.myid.android.sdk.ConfirmInfo

/**
 * One-time events of the add-card form (AddCardViewModel.events), handled by AddCardActivity and
 * its form fragments.
 */
sealed interface AddCardEvent {
    data class ShowErrorEvent(val message: String) : AddCardEvent
    data class CardAddedEvent(val cardId: Long) : AddCardEvent
    /**
     * Carries the ConfirmInfo the Visa 3DS step is started with.
     */
    data class Visa3DSEvent(val verificationInfo: ConfirmInfo) : AddCardEvent
    /**
     * The bitmap is nullable, so a pick that yields no image still arrives as an event.
     */
    data class ImagePickedEvent(val imageBitmap: Bitmap?) : AddCardEvent
    /**
     * Carries the three form fields exactly as the user entered them, as strings.
     */
    data class CardDetailsSubmitted(val cardNumber: String, val cardExpiry: String, val cardHolder: String) : AddCardEvent
    data class ExpiryChanged(val text: String) : AddCardEvent
    data class CardNumberChanged(val text: String) : AddCardEvent
    /**
     * Data objects carry no payload and each is a single instance, so a handler matches them with
     * is or == and their toString shows the name.
     */
    data object ShowPickCardTypeEvent : AddCardEvent
    data object ScanCardEvent : AddCardEvent
    data object PickFromGalleryEvent : AddCardEvent
    data object CheckNfcEvent : AddCardEvent
    data object OpenIdentificationEvent : AddCardEvent
    data object OpenMainRouterEvent : AddCardEvent
    data object Close : AddCardEvent
}
