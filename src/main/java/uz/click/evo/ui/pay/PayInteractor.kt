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
        data: HashMap<String, Any?>,
        isOffline: Boolean
    ): Single<FormDetials>

    fun getOfflineForm(
        serviceId: Long,
        step: Int,
        language: String,
        data: HashMap<String, Any?>
    ): Single<FormDetials>

    fun addFavoriteForm(
        serviceId: Long,
        parameters: HashMap<String, Any?>
    ): Single<Boolean>

    fun getFavoriteForm(
        favoriteFormId: String
    ): Single<FormDetials>

    /**
     * data defaults to null, so callers may save parameters alone.
     */
    fun saveFavoriteForm(
        favoriteFormId: String,
        parameters: HashMap<String, Any?>,
        data: HashMap<String, Any?>? = null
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
        parameters: HashMap<String, Any?>,
        data: HashMap<String, Any?>
    ): Single<Boolean>
}
