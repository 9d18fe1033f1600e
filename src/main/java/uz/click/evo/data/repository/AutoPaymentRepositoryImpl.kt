/*
 * Wraps the auto-payment server API and the local auto-payment table behind AutoPaymentRepository.
 * getAutoPayments reads from the network first: it fetches the list, replaces the stored rows
 * through the DAO, then emits what the table holds. getAutoPaymentLocal reads the table alone. The
 * remove, status-change and save calls only talk to the server and leave the table as it is, so a
 * caller must refresh through getAutoPayments to see their effect locally. Each network call
 * passes through retryUntilNetworkSuccess before its result reaches the caller.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.AutoPayType
import uz.click.evo.data.enums.AutoPaymentStatus
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.entity.AutoPayment
import uz.click.evo.data.remote.request.autopay.ChangeStatusAutoPayRequest
import uz.click.evo.data.remote.request.autopay.RemoveFromAutoPayRequest
import uz.click.evo.data.remote.servicies.AutoPaymentService
import java.util.HashMap

class AutoPaymentRepositoryImpl(
    private val httpService: AutoPaymentService = AutoPaymentService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : AutoPaymentRepository {

    override fun getAutoPayments(): Single<List<AutoPayment>> {

        return Single.create { emitter ->

            httpService.getAutoPayments()
                .retryUntilNetworkSuccess()
                .subscribe({ responseList ->
                    database.autoPaymentsDao()
                        .updateAutoPayments(responseList.map { responseAutoPayment -> AutoPayment.wrapFromResponse(responseAutoPayment) })

                    // Emits the rows read back after the update rather than the response list, so
                    // the caller gets the stored form. Nothing is emitted when actually() gives
                    // null.
                    emitter.actually()
                        ?.onSuccess(database.autoPaymentsDao().getAutoPaymentList())
                }, {
                    emitter.actually()?.onError(it)
                })
        }
    }

    override fun getAutoPaymentLocal(): List<AutoPayment> {
        return database.autoPaymentsDao().getAutoPaymentList()
    }

    override fun removeFromAutoPay(
        autoPayType: AutoPayType,
        autoPayId: Long
    ): Single<Response<Void>> {
        return Single.create { emitter ->
            httpService.removeFromAutoPay(RemoveFromAutoPayRequest(autoPayType.value, autoPayId))
                .retryUntilNetworkSuccess()
                .subscribe({
                    emitter.actually()?.onSuccess(it)
                }, {
                    emitter.actually()?.onError(it)
                })
        }
    }

    override fun changeStatusAutoPay(
        autoPayId: Long,
        status: AutoPaymentStatus
    ): Single<Response<Void>> {
        return Single.create { emitter ->

            httpService.changeStatusAutoPay(ChangeStatusAutoPayRequest(autoPayId, status.value))
                .retryUntilNetworkSuccess()
                .subscribe({
                    emitter.actually()?.onSuccess(it)
                }, {
                    emitter.actually()?.onError(it)
                })
        }
    }

    override fun saveAutoPay(
        autoPayType: AutoPayType,
        autoPayId: Long?,
        serviceId: Long,
        accountId: Long?,
        parameters: HashMap<String, Any?>,
        data: HashMap<String, Any?>
    ): Single<Response<Void>>
      {
        // Optional ids are put only when they are non-null, so a null autoPayId or accountId
        // leaves the key out of the body instead of sending null. For example, autoPayId = null
        // with accountId = 7 gives a body with api_version, autopay_type, service_id, account_id
        // and parameters.
        val hashMap = HashMap<String, Any>()
        hashMap["api_version"] = 5
        autoPayId?.let { hashMap["autopay_id"] = it }
        hashMap["autopay_type"] = autoPayType.value
        hashMap["service_id"] = serviceId
        accountId?.let { hashMap["account_id"] = it }
        hashMap["parameters"] = parameters


        return httpService.saveAutoPay(hashMap)
            .retryUntilNetworkSuccess()
    }
}
