/*
 * Contract for reading the stored promo list and requesting its refresh.
 */
package uz.click.evo.ui.promo.promofromhome

import io.reactivex.Flowable
import io.reactivex.Single
import uz.click.evo.data.local.entity.Promo

interface FromHomeInteractor {
    fun getPromos(): Flowable<List<Promo>>
    fun updatePromos(): Single<Boolean>
}
