/*
 * Submits a card application. When the model holds a request, it loads both passport images,
 * Base64-encodes them into that request and sets the card's account id before sending it. The
 * response then becomes detail lines and is routed by payment status to error, completion or
 * success.
 */
package uz.click.evo.ui.confirmation

import android.content.Context
import android.util.Base64
import ci.Strings
import k3.DateUtils
import uz.click.evo.data.local.dto.card.CardDto

internal class CardApplicationSubmit(
    private val model: ConfirmFragmentViewModel,
    private val dto: CardDto?,
    private val context: Context
) : suspend () -> Unit {
    override suspend fun invoke() {
        val request = model.getCardApplicationRequest()
        if (request != null) {
            // The path flag chooses the reader; a null flag counts as false and uses the helper
            // reader.
            val asset = if (request.passportImagePath == true) {
                model.readFileBytesStatic(request.passportImage)
            } else {
                model.readFileBytesHelper(request.passportImage)
            }
            val asset1 = if (request.passportResidencePath == true) {
                model.readFileBytesStatic(request.passportResidence)
            } else {
                model.readFileBytesHelper(request.passportResidence)
            }
            // Oversized images abort the submission
            if (asset.size > 1000000) return
            // Flag 0 is Base64.DEFAULT, which wraps its output into lines of 76 characters.
            request.passportImage = Base64.encodeToString(asset, 0)
            // Each limit is one million bytes, checked per image after both are read; when only
            // the second is over, the first is already stored in the request as Base64 text.
            if (asset1.size > 1000000) return
            request.passportResidence = Base64.encodeToString(asset1, 0)
            request.accountId = (dto ?: return).accountId
        }
        val response =
            model.getCardApplicationRepository().submitCardApplication(model.getCardApplicationRequest() ?: return)
        if (response.paymentId != null) {
            model.getDetails().add(context.getString(Strings.TRANSACTION_ID) + " " + response.paymentId)
        }
        model.getDetails().add(
            context.getString(Strings.DATE) + " " + DateUtils.format(
                response.datetime * 1000L,
                "HH:mm dd.MM.yyyy"
            )
        )
        if (response.paymentStatus < 0) {
            model.getDetails().add(context.getString(Strings.STATUS) + " " + response.paymentStatusDescription)
            model.getPaymentErrorLiveData().value = response
        } else if (response.paymentStatus == 2) {
            model.getCompleteEvent().fire()
        } else if (response.paymentStatus == 1) {
            model.getDetails().add(context.getString(Strings.STATUS) + " " + response.paymentStatusDescription)
            model.getPaymentSuccessLiveData().value = response
        }
        response.data?.forEach { item ->
            model.getDetails().add("${item.key} : ${item.value}")
        }
    }
}
