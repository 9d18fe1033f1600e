/*
 * Prepares the confirm screen for the selected card and decides whether confirming is allowed.
 * Non-UZS cards get a rate check, and its equivalent amount is stored in the holder and applied to
 * the model.
 */
package uz.click.evo.ui.confirmation

import android.content.Context
import java.math.BigDecimal
import lj.ConfirmInteractor
import of.ObjectHolder
import kotlinx.coroutines.CoroutineScope
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.response.payment.confirm.PaymentRateConfirm
import uz.click.evo.data.enums.CardCurrency

internal class RateCheck(
    private val dto: CardDto,
    private val model: ConfirmFragmentViewModel,
    private val holder: ObjectHolder<BigDecimal>,
    private val context: Context,
    private val amount: BigDecimal
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // For UZS cards no rate request is made and the holder is not written.
        if (dto.cardCurrency == CardCurrency.UZS) {
            model.onUzsCardSelected()
        } else {
            val interactor: ConfirmInteractor = model.confirmInteractor
            val response: PaymentRateConfirm =
                interactor.rateCheck(dto.accountId, model.getAmount())
            holder.value = response.amountEquivalent
            model.applyRateConfirm(context, response)
        }
        // The holder's amount, or the model's amount when the holder is empty, is compared with
        // the limit; for example, 1,200,000 against 1,000,000 is over it.
        if ((holder.value ?: model.getAmount()) > amount) {
            // Over the limit only a selected card that is not updated may confirm
            model.getConfirmEnabled().value = model.getSelectedCard().value?.isUpdated == false
        } else {
            model.getConfirmEnabled().value = true
        }
    }
}
