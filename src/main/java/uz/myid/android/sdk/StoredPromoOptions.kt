package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.repository.PromoRepositoryImpl

/**
 * The promo store (Options3) over the app's promo repository: the promos loaded from the server
 * into the promo table and observed from there. The sdk PromoRepository that implements Options3
 * stands on stores that stand nowhere; the big-cashback services have no request here.
 */
class StoredPromoOptions(
    private val repository: PromoRepositoryImpl = PromoRepositoryImpl()
) : Options3 {
    override suspend fun loadPromos(): List<Promo> = repository.updatePromoListFromRemote().await()

    override fun promoFlow(): Flow<List<Any>> = repository.getPromos().asFlow()

    override fun observePromos(): Flow<List<Promo>> = repository.getPromos().asFlow()

    override suspend fun syncBigCashback() {
        // No big-cashback services request stands in the app; the stored ones stay.
    }
}
