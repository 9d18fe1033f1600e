/*
 * Verifies the selected contact's mobile number against the current payment type and parameters,
 * then fires the verify event; with no contact selected nothing happens.
 */
package uz.click.evo.ui.confirmation

internal class ContactVerify(
    private val model: ConfirmFragmentViewModel
) : suspend () -> Unit {
    override suspend fun invoke() {
        val item = model.getSelectedContact().value ?: return
        model.confirmInteractor.verifyContact(
            item.mobileNumber,
            model.getPaymentTypeId(),
            model.getParams(),
            model.getExtraParams()
        )
        model.getVerifyEvent().fire()
    }
}
