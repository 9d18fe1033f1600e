/*
 * Declares the auto-payment operations: server or local listing, status change, removal and save,
 * plus a suspending wrapper that bridges the Rx save into coroutines.
 */
package uz.click.evo.data.repository

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import retrofit2.Response
import uz.click.evo.data.enums.AutoPayType
import uz.click.evo.data.enums.AutoPaymentStatus
import uz.click.evo.data.local.entity.AutoPayment

interface AutoPaymentRepository {

    fun getAutoPayments(): Single<List<AutoPayment>>

    /**
     * Plain return with no Single, so it runs synchronously.
     */
    fun getAutoPaymentLocal(): List<AutoPayment>

    fun changeStatusAutoPay(autoPayId: Long, status: AutoPaymentStatus): Single<Response<Void>>

    fun removeFromAutoPay(autoPayType: AutoPayType, autoPayId: Long): Single<Response<Void>>

    /**
     * The submitAutoPayment wrapper below copies its read-only maps into new HashMaps, turns a
     * null data map into an empty one, and awaits this Single, throwing its error.
     */
    fun saveAutoPay(
        autoPayType: AutoPayType,
        autoPayId: Long?,
        serviceId: Long,
        accountId: Long?,
        parameters: HashMap<String, Any?>,

        data: HashMap<String, Any?>
    ): Single<Response<Void>>

    /** [saveAutoPay] awaited, for coroutine callers whose maps hold non-null values. */
    suspend fun submitAutoPayment(
        autoPayType: AutoPayType,
        autoPayId: Long?,
        serviceId: Long,
        accountId: Long?,
        parameters: Map<String, Any?>,
        data: Map<String, Any?>?
    ): Response<Void> =
        saveAutoPay(autoPayType, autoPayId, serviceId, accountId, HashMap(parameters), HashMap(data.orEmpty())).await()
}
