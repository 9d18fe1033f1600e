package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Promo

/**
 * The promo store (PromoRepository): the promos and the big-cashback services, loaded from the
 * server into the local store and observed from there.
 */
interface Options3 {
    suspend fun loadPromos(): List<Promo>
    fun promoFlow(): Flow<List<Any>>
    fun observePromos(): Flow<List<Promo>>
    suspend fun syncBigCashback()
}
