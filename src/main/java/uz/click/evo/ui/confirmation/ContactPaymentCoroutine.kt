package uz.click.evo.ui.confirmation

import uz.click.evo.data.local.entity.Contact
import uz.myid.android.sdk.UiEvent

/**
 * Submits the payment request for the selected contact's mobile number.
 */
suspend fun PaymentConfirmationViewModel.contactPaymentCoroutine() {
    sendEvent(UiEvent.Confirmation.Kind.Payment)
    // With no contact selected, the event is still sent, but nothing is submitted and checkout is
    // not flagged.
    val contact = selectedContactLiveData.value ?: return
    cardRepository.submitRequest(
        contact.mobileNumber,
        serviceId,
        formParams,
        extraParams
    )
    checkoutRequiredLiveData.postValue(true)
}
