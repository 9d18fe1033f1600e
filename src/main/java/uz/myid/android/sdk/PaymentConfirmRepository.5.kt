package uz.myid.android.sdk

import com.squareup.moshi.Moshi

import java.math.BigDecimal
import org.json.JSONObject
import uz.click.evo.data.remote.adapter.BigDecimalAdapter

// A card-replenish page loader that shares the name; its apply* functions (request info, service,
// account, amount, parameters, form) were merged into PaymentConfirmRepository.kt.
class PaymentConfirmRepository(
    private val config: LocalizationManager,
    private val converter: DataMapper,
    val moshi: Moshi
) : BaseRepository(), BarcodeQrRepository {

    override suspend fun fetchPage(page: Long): CardReplenishResult<List<CardReplenishItem>> {
        val request = CardReplenishRequest(page)
        val type = CardReplenishRequest::class.java
        return sendRequest(moshi.adapter<CardReplenishRequest>(type).toJson(request))
    }
}
