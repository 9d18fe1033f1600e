package uz.myid.android.sdk

import com.app.basemodule.utils.lang.Lingver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.remote.servicies.PromoService
import uz.click.evo.data.repository.PromoRepositoryImpl

/**
 * The promo store (Options3) over the app's promo repository: the promos loaded from the server
 * into the promo table and observed from there. The sdk PromoRepository that implements Options3
 * stands on stores that stand nowhere; the big-cashback services (no table stands for them) are
 * held here once loaded.
 */
class StoredPromoOptions(
    private val repository: PromoRepositoryImpl = PromoRepositoryImpl(),
    private val service: PromoService = PromoService.get()
) : Options3 {
    private val bigCashbackServices = MutableStateFlow<List<Any>?>(null)

    override suspend fun loadPromos(): List<Promo> = repository.updatePromoListFromRemote().await()

    // The big-cashback services (MerchantsViewModel's service row), as the sdk PromoRepository's.
    override fun promoFlow(): Flow<List<Any>> = bigCashbackServices.filterNotNull()

    override fun observePromos(): Flow<List<Promo>> = repository.getPromos().asFlow()

    // An "indoor" service is paid on the spot, any other is a service to pay.
    override suspend fun syncBigCashback() {
        val language = Lingver.getInstance().getLanguage()
        bigCashbackServices.value = service.getBigCashbackServices().await()
            .map { if (it.type == "indoor") it.toParseIndoor() else it.toParseService(language) }
    }
}
