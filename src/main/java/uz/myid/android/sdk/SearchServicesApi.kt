package uz.myid.android.sdk

import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.report.AmountSearchHintInReport
import uz.click.evo.data.local.entity.report.ServiceSearchHintInReport
import uz.click.evo.data.remote.response.services.ServiceMerchantResponse

/**
 * The services search as its view models call it (the Kotlin interface SearchServicesApi.java
 * decompiles from; only the members the built callers use): the reports' service search with the
 * last picked services and amounts.
 */
interface SearchServicesApi {

    /** The last picked services, newest first. */
    fun getFavoritesFlow(): Flow<List<ServiceSearchHintInReport>>

    /** The last picked amounts, newest first. */
    fun getCategoriesFlow(): Flow<List<AmountSearchHintInReport>>

    /** The services found for [query] ([type] the search's source) and the popular ones. */
    suspend fun search(query: String, type: String? = null): Pair<List<ServiceMerchantResponse>, List<ServiceMerchantResponse>>

    /** Keeps a picked service ([id], [name]) as picked at [time]. */
    suspend fun fetchServiceDetails(id: Long, name: String, time: Long)

    /** Keeps a picked amount as picked at [time]. */
    suspend fun calculateFee(amount: BigDecimal, time: Long)
}
