package uz.myid.android.sdk

import com.app.basemodule.utils.lang.Lingver
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.reactive.awaitFirst
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.dto.promo.BigCashback
import uz.click.evo.data.local.dto.promo.BigCashbackInfoDto
import uz.click.evo.data.remote.servicies.PromoService
import uz.click.evo.data.repository.PromoRepository
import uz.click.evo.data.repository.PromoRepositoryImpl

/**
 * The big-cashback store (CashbackRepository) of MerchantsViewModel: the highlights of the stored
 * big-cashback promo (the snapshot), and the merchants and the cashback summary loaded from the
 * server. No big-cashback table stands in EvoDatabase, so the loaded ones are held here.
 */
class StoredCashbackRepository @JvmOverloads constructor(
    private val promoRepository: PromoRepository = PromoRepositoryImpl(),
    private val service: PromoService = PromoService.get()
) : CashbackRepository {

    private val merchants = MutableStateFlow<List<Any>?>(null)
    private val cashback = MutableStateFlow<BigCashbackInfoDto?>(null)

    /** The active highlights (payment, indoor) of the active big-cashback promo. */
    override suspend fun merchantsList(): List<Any> {
        val promo = promoRepository.getPromos().awaitFirst()
            .firstOrNull { it.type == PromoType.BIG_CASHBACK && it.status == 1 }
        val options = (promo?.getOption() as? BigCashback)?.data.orEmpty()
        return options.filter { it.status == 1 }
            .map { BigCashbackData(it.info, it.highlight, HighlightCode.findByCode(it.code.value), it.status) }
    }

    override fun merchantsFlow(): Flow<List<Any>> = merchants.filterNotNull()

    override fun cashbackFlow(): Flow<BigCashbackInfoDto> = cashback.filterNotNull()

    /** The merchants (the banners): an "indoor" one is paid on the spot, any other is a service. */
    override suspend fun sync() {
        val language = Lingver.getInstance().getLanguage()
        merchants.value = service.getBigCashbackBanners().await()
            .map { if (it.type == "indoor") it.toParseIndoor() else it.toParseService(language) }
    }

    /** The summary; the current month stands apart (its amount), not among the months. */
    override suspend fun refresh() {
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        cashback.value = service.getBigCashbackInfo().await().toDto(currentMonth)
    }
}
