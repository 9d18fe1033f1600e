/*
 * Saves an auto-payment through a lazily created repository and turns the repository's result into
 * a Boolean for the confirm screen.
 */
package uz.click.evo.ui.autopayments.confirm

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.enums.AutoPayType
import uz.click.evo.data.repository.AutoPaymentRepository
import uz.click.evo.data.repository.AutoPaymentRepositoryImpl

class AutoPayConfirmFragmentInteractorImpl : AutoPayConfirmFragmentInteractor {
    private val autoPaymentRepository: AutoPaymentRepository by lazy {
        AutoPaymentRepositoryImpl()
    }

    override fun saveAutoPay(
        autoPayType: AutoPayType,
        autoPayId: Long?,
        serviceId: Long,
        accountId: Long?,
        parameters: HashMap<String, Any?>,
        data: HashMap<String, Any?>?
    ) : Single<Boolean> {
        // A null data map becomes an empty map before the repository call. The map step discards
        // the repository value, so success always emits true and failures arrive as onError. Work
        // subscribes on IO, and results are observed on the Android main thread.
        return autoPaymentRepository.saveAutoPay(autoPayType, autoPayId, serviceId, accountId, parameters, data ?: hashMapOf())
            .map { true }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
