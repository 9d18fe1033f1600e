/*
 * Implements VisaVirtualRepository by calling VisaService and relaying each result into a new
 * Single. Each method wraps its service call in Single.create and passes it through
 * retryUntilNetworkSuccess. It then forwards success or error to the emitter returned by
 * actually(), and skips the emit when that returns null.
 */
package uz.click.evo.data.repository

import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Single
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.remote.request.visa.CreateVisaRequest
import uz.click.evo.data.remote.response.visa.VisaVirtualData
import uz.click.evo.data.remote.servicies.VisaService

class VisaVirtualRepositoryImpl(
    private val httpsService: VisaService = VisaService.get(),
    database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : VisaVirtualRepository {

    /**
     * setDisposable links the inner subscription to the returned Single, so disposing the Single
     * also disposes the service call.
     */
    override fun getVisaVirtualData(): Single<VisaVirtualData> = Single.create { emitter ->
        emitter.setDisposable(httpsService.getVisaData()
            .retryUntilNetworkSuccess()
            .subscribe({
                emitter.actually()?.onSuccess(it)
            }, {
                emitter.actually()?.onError(it)
            }))
    }

    override fun createVisa(accountId: Long, currency: String): Single<Long> = Single.create { emitter ->
        httpsService.createVisa(
            CreateVisaRequest(
                accountId = accountId,
                currency = currency
            )
        ).retryUntilNetworkSuccess()
        .subscribe({
            // Only the response's accountId reaches the caller; the rest of the response is
            // dropped.
            emitter.actually()?.onSuccess(it.accountId)
        }, {
            emitter.actually()?.onError(it)
        })
    }
}
