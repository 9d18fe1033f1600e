package uz.click.evo.ui.pay

import io.reactivex.Single
import uz.click.evo.data.remote.response.services.form.FormDetials
import java.util.HashMap

interface PayInteractor {

    /**
     * Loads the form for a given step of a service. isOffline marks the offline flow.
     */
    fun getForm(
        serviceId: Long,
        step: Int,
        version: Long,
        apiVersion: Int,
        language: String,
        data: HashMap<String, Any>?,
        isOffline: Boolean
    ): Single<FormDetials>

    fun getOfflineForm(
        serviceId: Long,
        step: Int,
        language: String,
        data: HashMap<String, Any>?
    ): Single<FormDetials>

    fun addFavoriteForm(
        serviceId: Long,
        parameters: HashMap<String, Any>
    ): Single<Boolean>

    fun getFavoriteForm(
        favoriteFormId: String
    ): Single<FormDetials>

    /**
     * data defaults to null, so callers may save parameters alone.
     */
    fun saveFavoriteForm(
        favoriteFormId: String,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>? = null
    ): Single<Boolean>

    /**
     * autopayId may be null.
     */
    fun getAutoPayForm(
        serviceId: Long,
        autoPayType: Int,
        autopayId: Long?
    ): Single<FormDetials>

    fun getMyHomePaymentForm(
        id: Long,
        myHomeId: Long
    ): Single<FormDetials>

    /**
     * id is optional and defaults to null. myHomeId, serviceId, parameters and data are required.
     */
    fun addMyHomePaymentForm(
        id: Long?=null,
        myHomeId: Long,
        apiVersion: Int,
        serviceId: Long,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>?
    ): Single<Boolean>

    /*
     * The coroutine forms PayViewModel loads with: each is the Rx call above under the name the
     * view model gives it (its paymentId is the service id, invoiceId the form's version,
     * pageNumber its API version, reference the language).
     */

    /** The auto payment form: index is the auto-payment type, selectedId the auto payment's id. */
    suspend fun getForm(serviceId: Long, index: Int, selectedId: Long?): FormDetials

    /** A step of the service's form, sent with the previous step's parameters. */
    suspend fun getPaymentInfo(
        serviceId: Long,
        step: Int,
        version: Long,
        apiVersion: Int,
        language: String,
        data: HashMap<String, Any>?,
        isOffline: Boolean
    ): FormDetials

    /** A step of the stored offline (USSD) form. */
    suspend fun getUssdForm(serviceId: Long, step: Int, language: String, data: HashMap<String, Any>?): FormDetials

    suspend fun getHomePaymentForm(id: Long, myHomeId: Long): FormDetials

    suspend fun cancelPayment(serviceId: Long)
}
