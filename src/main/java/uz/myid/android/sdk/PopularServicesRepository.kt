/*
 * Holds communal services in a MutableStateFlow for the lifetime of this repository, filled by two
 * POST calls. Each store replaces only the entries with the current language and the same
 * isMyHomePopular flag, so the full list, the popular list and other languages sit side by side.
 * Observers read the language at each emission. A failed call throws before store runs, which
 * leaves the list unchanged.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.RandomUtils
import com.app.basemodule.utils.lang.Lingver
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import retrofit2.http.Header
import retrofit2.http.POST
import uz.click.evo.data.core.AppServiceGenerator
import uz.click.evo.data.local.entity.Communal

/**
 * The communal services (CardRepository2) by the methods PopularServicesApi names
 * ("communal.service.list", "myhome.get.popular"), kept in memory for the process (no communal
 * table stands in the database).
 */
class PopularServicesRepository(
    private val api: Api = AppServiceGenerator.apply { endpoint = "https://api.payments.example/evo/" }
        .getRetrofitInstance().create(Api::class.java),
) : CardRepository2 {

    // Kotlin evaluates the id header's default afresh on every call, so each request gets a new
    // RandomUtils.reqeustRandom() value.
    interface Api {
        @POST("communal.service.list")
        suspend fun getCommunalServices(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<CommunalServiceResponse>

        @POST("myhome.get.popular")
        suspend fun getMyHomePopularServices(@Header("id") id: Long? = RandomUtils.reqeustRandom()): List<CommunalServiceResponse>
    }

    // One list holds every language and both kinds of entry. It is empty until the first fetch.
    private val communals = MutableStateFlow<List<Communal>>(emptyList())

    override suspend fun fetchCommunals() = store(api.getCommunalServices(), isMyHomePopular = false)

    // map runs only when communals changes, so switching the language alone emits nothing until
    // the next store.
    override fun observeCommunals(): Flow<List<Communal>> =
        communals.map { all -> all.filter { it.lang == Lingver.LANGUAGE_CURRENT && !it.isMyHomePopular } }

    override suspend fun refreshCommunals() = store(api.getMyHomePopularServices(), isMyHomePopular = true)

    // Emits true when any current-language entry of either kind is stored.
    override fun observeCommunalsFlow(): Flow<Boolean> =
        communals.map { all -> all.any { it.lang == Lingver.LANGUAGE_CURRENT } }

    private fun store(loaded: List<CommunalServiceResponse>, isMyHomePopular: Boolean) {
        // The language is read once, so the new entities and the filter that removes old ones
        // agree.
        val lang = Lingver.LANGUAGE_CURRENT
        val entities = loaded.map { Communal.toEntity(it, lang, isMyHomePopular) }
        // update retries on concurrent writes. Example: the old list holds 3 ru and 2 uz full
        // entries, and storing 4 uz full entries leaves 3 ru plus those 4 uz.
        communals.update { old -> old.filterNot { it.lang == lang && it.isMyHomePopular == isMyHomePopular } + entities }
    }
}
