/*
 * Declares the one query the indoor payment screen uses: bound source cards as a Flowable stream.
 */
package uz.click.evo.ui.indoor.indoorpay

import io.reactivex.Flowable
import uz.click.evo.data.repository.ResourceCard

interface IndoorPaymentInteractor {
    fun getBoundSourceCards(): Flowable<ResourceCard>
}
