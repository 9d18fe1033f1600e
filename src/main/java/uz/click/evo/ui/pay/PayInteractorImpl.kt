/*
 * Wraps five repositories behind the PayInteractor contract, serving payment forms as RxJava
 * Singles and as suspend functions that await those same Singles. Online and offline form fetches
 * fill in each element's autocomplete hints, looked up by service id and element name, before the
 * form is emitted. Favourite and home-payment saves turn any successful repository result into
 * true. Each repository is built lazily on first use and kept for the life of the instance.
 */
package uz.click.evo.ui.pay

import com.app.basemodule.extensions.mainThread
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.remote.response.services.form.FormDetials
import uz.click.evo.data.repository.AutoPaymentRepository
import uz.click.evo.data.repository.AutoPaymentRepositoryImpl
import uz.click.evo.data.repository.FavouritesRepository
import uz.click.evo.data.repository.FavouritesRepositoryImpl
import uz.click.evo.data.repository.FormRepository
import uz.click.evo.data.repository.FormRepositoryImpl
import uz.click.evo.data.repository.MyHomePaymentRepository
import uz.click.evo.data.repository.MyHomePaymentRepositoryImpl
import uz.click.evo.data.repository.PaymentRepository
import uz.click.evo.data.repository.PaymentRepositoryImpl

class PayInteractorImpl : PayInteractor {

    /**
     * Kotlin's default lazy is synchronized, so a first access racing from two worker threads
     * still builds one repository.
     */
    private val paymentRepository: PaymentRepository by lazy { PaymentRepositoryImpl()  }
    private val formRepository: FormRepository by lazy { FormRepositoryImpl() }
    private val favoriteRepository: FavouritesRepository by lazy { FavouritesRepositoryImpl() }
    private val myHomePaymentRepository: MyHomePaymentRepository by lazy { MyHomePaymentRepositoryImpl() }
    private val autoPayRepository: AutoPaymentRepository by lazy { AutoPaymentRepositoryImpl() }

    override fun getForm(
        serviceId: Long,
        step: Int,
        version: Long,
        apiVersion: Int,
        language: String,
        data: HashMap<String, Any>?,
        isOffline: Boolean
    ): Single<FormDetials> {
        // The repository receives step plus one, so a caller asking for step 0 requests 1. A null
        // data map becomes an empty one. The upstream work starts on a fresh thread for each
        // subscription.
        return paymentRepository.getFormForService(serviceId, step + 1, version, apiVersion, language, data ?: HashMap(), isOffline).subscribeOn(Schedulers.newThread())
            .map { formDetails ->
                formDetails.form.forEach { formElementList ->
                    formElementList.forEach { formElement ->
                        val hintsDao = formRepository.getHints(serviceId.toInt(), formElement.name)
                        // The field is always overwritten, with an empty list when no hints are
                        // stored.
                        formElement.autoCompleteHints = hintsDao.map {
                            it.hint
                        }
                    }
                }
                // Emits the same object it received, now holding the hints.
                return@map formDetails
            }
    }

    override fun getOfflineForm(
        serviceId: Long,
        step: Int,
        language: String,
        data: HashMap<String, Any>?
    ): Single<FormDetials> {
        // Same step shift, null handling and hint filling as getForm, but without version,
        // apiVersion or the offline flag.
        return paymentRepository.getOfflineFormForService(serviceId, step + 1, language, data ?: HashMap()).subscribeOn(Schedulers.newThread())
            .map { formDetails ->
                formDetails.form.forEach { formElementList ->
                    formElementList.forEach { formElement ->
                        val hintsDao = formRepository.getHints(serviceId.toInt(), formElement.name)
                        formElement.autoCompleteHints = hintsDao.map {
                            it.hint
                        }
                    }
                }
                return@map formDetails
            }
    }

    override fun getFavoriteForm(favoriteFormId: String): Single<FormDetials> {
        // Unlike the other form fetches, favourite forms get no hint lookup.
        return paymentRepository.getFavoritesForm(favoriteFormId).subscribeOn(Schedulers.newThread())
    }

    override fun saveFavoriteForm(
        favoriteFormId: String,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>?
    ): Single<Boolean> {
        // The saved value is discarded and success maps to true; a failure still arrives as an
        // error.
        return favoriteRepository.saveFavorite(favoriteFormId, parameters, data ?: HashMap()).map { true }.mainThread()
    }

    override fun addFavoriteForm(
        serviceId: Long,
        parameters: HashMap<String, Any>
    ): Single<Boolean> {
        return favoriteRepository.addToFavourites(serviceId, parameters).map { true }.mainThread()
    }

    override fun addMyHomePaymentForm(
        id: Long?,
        myHomeId: Long,
        apiVersion: Int,
        serviceId: Long,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>?
    ): Single<Boolean> {
        // The repository takes its arguments in a different order (apiVersion before serviceId,
        // myHomeId after it), so keep this mapping when editing either signature. No scheduler is
        // set here.
        return myHomePaymentRepository.addToPayments(id, apiVersion, serviceId, myHomeId, parameters, data ?: HashMap()).map { true }.retryUntilNetworkSuccess()
    }

    override fun getMyHomePaymentForm(id: Long, myHomeId: Long): Single<FormDetials> {
        // Runs on the io scheduler, not on a new thread as the form fetches above do.
        return paymentRepository.getMyHomePaymentForm(id, myHomeId).subscribeOn(Schedulers.io())
    }

    override fun getAutoPayForm(serviceId: Long, autoPayType: Int, autopayId: Long?): Single<FormDetials> {
        return paymentRepository.getAutoPayForm(serviceId, autoPayType, autopayId).subscribeOn(Schedulers.io())
    }

    /**
     * The index is passed straight through as the auto-pay type.
     */
    override suspend fun getForm(serviceId: Long, index: Int, selectedId: Long?): FormDetials =
        getAutoPayForm(serviceId, index, selectedId).await()

    /**
     * await suspends until the Single succeeds and rethrows its error, so hint filling and the
     * step shift still apply.
     */
    override suspend fun getPaymentInfo(
        serviceId: Long,
        step: Int,
        version: Long,
        apiVersion: Int,
        language: String,
        data: HashMap<String, Any>?,
        isOffline: Boolean
    ): FormDetials = getForm(serviceId, step, version, apiVersion, language, data, isOffline).await()

    /**
     * The USSD form is the offline form, so it gets the same step shift and hints.
     */
    override suspend fun getUssdForm(serviceId: Long, step: Int, language: String, data: HashMap<String, Any>?): FormDetials =
        getOfflineForm(serviceId, step, language, data).await()

    override suspend fun getHomePaymentForm(id: Long, myHomeId: Long): FormDetials =
        getMyHomePaymentForm(id, myHomeId).await()

    /**
     * No server method in the code cancels a form's payment by its service id (the cancel request
     * the reports send takes a reason type the user picks), so this refuses; nothing in the build
     * calls PayViewModel.cancelPayment.
     */
    override suspend fun cancelPayment(serviceId: Long) {
        throw UnsupportedOperationException("No cancel request for a payment form stands in the code")
    }
}
