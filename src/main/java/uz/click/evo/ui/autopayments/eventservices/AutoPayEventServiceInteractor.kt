/*
 * Declares the contract for loading the list of auto-pay event services as a single asynchronous
 * result.
 */
package uz.click.evo.ui.autopayments.eventservices

import io.reactivex.Single
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse

interface AutoPayEventServiceInteractor {
    fun getAutoPayEventServices(): Single<List<AutoPayEventServiceResponse>>
}
