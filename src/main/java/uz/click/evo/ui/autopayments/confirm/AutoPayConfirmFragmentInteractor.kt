/*
 * Declares saving an auto-payment; autoPayId, accountId and the data map may be null, and success
 * is reported as a Boolean.
 */
package uz.click.evo.ui.autopayments.confirm

import io.reactivex.Single
import uz.click.evo.data.enums.AutoPayType

interface AutoPayConfirmFragmentInteractor {
    fun saveAutoPay(
        autoPayType: AutoPayType,
        autoPayId: Long?,
        serviceId: Long,
        accountId: Long?,
        parameters: HashMap<String, Any?>,
        data: HashMap<String, Any?>?
    ): Single<Boolean>
}
