/*
 * Declares the three reactive calls the add-virtual-Visa screen needs: loading the Visa data,
 * streaming the bound source cards, and creating a Visa that yields a Long.
 */
package uz.click.evo.ui.mycards.visa.addvisa

import io.reactivex.Flowable
import io.reactivex.Single

import uz.click.evo.data.remote.response.visa.VisaVirtualData
import uz.click.evo.data.repository.ResourceCard

interface AddingVisaVirtualInteractor {

    fun getVisaVirtualData(): Single<VisaVirtualData>

    fun getBoundSourceCards(): Flowable<ResourceCard>

    fun createVisa(accountId: Long, currency: String): Single<Long>

}
