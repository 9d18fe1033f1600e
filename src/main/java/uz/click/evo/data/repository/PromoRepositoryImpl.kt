/*
 * Combines the local database DAOs with PromoService and one direct OkHttp call to load, cache and
 * act on promotions. The remote promo list is parsed from JSON into Promo rows, written through
 * promoDao and then returned. The 5k invitation list is streamed: cached rows come first, then the
 * remote list replaces the cache and is read again. Link activation sends a PUT built from the
 * link's last path segment. Every signal goes through actually(), and a null result from it skips
 * the signal.
 */
package uz.click.evo.data.repository

import android.net.Uri
import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.retryUntilNetworkSuccess
import com.app.basemodule.utils.lang.Lingver
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.IOException
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import uz.click.evo.data.core.LocalDatabase
import uz.click.evo.data.enums.PromoType
import uz.click.evo.data.local.EvoDatabase
import uz.click.evo.data.local.dto.promo.PromoResult
import uz.click.evo.data.local.entity.Contact
import uz.click.evo.data.local.entity.InvitedPromo5KEntity
import uz.click.evo.data.local.entity.Promo
import uz.click.evo.data.remote.request.promo.InviteToPromo5Request
import uz.click.evo.data.remote.response.promo.InvitedPromo5k
import uz.click.evo.data.remote.servicies.PromoService

/**
 * Both dependencies can be passed in; otherwise the shared service and database instances are
 * used.
 */
class PromoRepositoryImpl(
    private val httpService: PromoService = PromoService.get(),
    private val database: EvoDatabase = LocalDatabase.getInstanceDatabase()
) : PromoRepository {

    /**
     * Returns the DAO stream unchanged; updatePromoListFromRemote writes to the same promoDao.
     */
    override fun getPromos(): Flowable<List<Promo>> {
        return database.promoDao().getPromos()
    }

    override fun updatePromoListFromRemote(): Single<List<Promo>> {
        // setDisposable ties the inner HTTP subscription to this Single, so disposing the Single
        // also disposes the request.
        return Single.create { emit ->
            emit.setDisposable(httpService
                .getPromoList()
                .map { resp ->
                    val promoJsonResponse = JSONArray(resp.string())

                    val promoList = arrayListOf<Promo>()
                    (0 until promoJsonResponse.length()).forEach { index ->
                        val jsonObject = promoJsonResponse[index] as JSONObject
                        // The code field selects the type; a missing code, name, status or badge
                        // throws and fails the entire list, not just this entry.
                        val promoCode = jsonObject.getString("code")
                        val promo =
                            Promo(
                                name = jsonObject.getString("name"),
                                status = jsonObject.getInt("status"),
                                badge = jsonObject.getBoolean("badge")
                            )
                        // The enum is searched by code. An unmatched code takes the run branch,
                        // and a matched value without its own branch takes else. Both give
                        // PROMO_UNKNOWN with data left unassigned.
                        PromoType.values().find { type -> type.code == promoCode }?.let {
                            when (it) {
                                PromoType.PROMO_5k -> {
                                    promo.type = PromoType.PROMO_5k
                                    // Only the first element of the data array is kept, as a JSON
                                    // object string; an empty array makes get(0) throw and fails
                                    // the refresh.
                                    promo.data =
                                        (jsonObject.getJSONArray("data").get(0) as JSONObject)
                                            .toString()
                                }
                                PromoType.CASHBACK_NOTIFY -> {
                                    promo.type = PromoType.CASHBACK_NOTIFY
                                    // For this type and the next two, data must be a JSON object
                                    // and is stored serialized.
                                    promo.data =
                                        (jsonObject.getJSONObject("data") as JSONObject)
                                            .toString()
                                }
                                PromoType.STAY_HOME -> {
                                    promo.type = PromoType.STAY_HOME
                                    promo.data =
                                        (jsonObject.getJSONObject("data") as JSONObject)
                                            .toString()
                                }
                                PromoType.FROM_HOME -> {
                                    promo.type = PromoType.FROM_HOME
                                    promo.data =
                                        (jsonObject.getJSONObject("data") as JSONObject)
                                            .toString()
                                }
                                // Promo.getOption reads the big-cashback entries as an array.
                                PromoType.BIG_CASHBACK -> {
                                    promo.type = PromoType.BIG_CASHBACK
                                    promo.data = jsonObject.getJSONArray("data").toString()
                                }
                                else -> {
                                    promo.type = PromoType.PROMO_UNKNOWN
                                }
                            }
                        } ?: kotlin.run {
                            promo.type = PromoType.PROMO_UNKNOWN
                        }
                        promoList.add(promo)
                    }
                    promoList
                }.subscribe({
                    // The list is written before success is emitted, so a subscriber reacting to
                    // success finds the cache already updated.
                    database.promoDao().updatePromos(it)
                    emit.actually()?.onSuccess(it)
                }, {
                    emit.actually()?.onError(it)
                }))
        }
    }

    override fun invitePromo5k(phoneNumber: String): Single<String> {
        // Only acceptLink is passed downstream from the invite response.
        return httpService.inviteForPromo5k(InviteToPromo5Request(phoneNumber))
            .retryUntilNetworkSuccess()
            .map { it.acceptLink }
    }

    // Emits the cached list first, then replaces the cache with the remote list and emits it again
    override fun getInvitationsList5k(): Flowable<List<InvitedPromo5KEntity>> {
        return Flowable.create({ emit ->
            val disposables = CompositeDisposable()
            emit.setDisposable(disposables)
            val localDisposable = database.invitedPromo5KDao().getList().subscribe({
                emit.actually()?.onNext(it)
            }, {
                emit.actually()?.onError(it)
            })
            disposables.add(localDisposable)
            disposables.add(httpService.getInvitesPromo5kList()
                .retryUntilNetworkSuccess()
                .subscribe({
                    localDisposable.dispose()
                    // Remote items are converted to entities and passed to the DAO in their
                    // original order.
                    database.invitedPromo5KDao().updateIndoorCategories(it.wrapList())
                    disposables.add(database.invitedPromo5KDao().getList().subscribe({
                        emit.actually()?.onNext(it)
                    }, {
                        emit.actually()?.onError(it)
                    }))
                }, {
                    // A remote failure ends the stream with an error even after cached rows were
                    // emitted.
                    emit.actually()?.onError(it)
                }))
        }, BackpressureStrategy.BUFFER)
    }

    private fun List<InvitedPromo5k>.wrapList(): List<InvitedPromo5KEntity> {
        return this.map {
            InvitedPromo5KEntity.wrapFromResponse(it)
        }
    }

    override fun getContacts(): Single<List<Contact>> {
        return database.contactsDao().getContactsSingle()
    }

    override fun updateContacts(list: List<Contact>) {
        database.contactsDao().updateContacts(list)
    }

    override fun activateLink(link: String): Single<PromoResult> {
        return Single.create {
            // Only the last path segment of the link is used, so a link ending in "/promo/abc"
            // sends a PUT to the promo endpoint with "abc" appended.
            val uri = Uri.parse(link)
            // A new client is built on each call, and execute runs synchronously on the
            // subscribing thread.
            val client = OkHttpClient()
            val body = FormBody.Builder().build()
            val request = Request.Builder()
                .url("https://api.promo-service.example/v2/internal/promo/${uri.lastPathSegment}")
                .put(body)
                .addHeader("Accept", "application/json")
                .addHeader("Content-Type", "application/json")
                .addHeader("Language", Lingver.getInstance().getLanguage())
                .build()
            try {
                val responseBody = client.newCall(request).execute().body
                if (responseBody == null) {
                    // A response without a body is reported as an IllegalStateException.
                    it.actually()?.onError(IllegalStateException())
                } else {
                    val jsonObject = JSONObject(responseBody.string())
                    // A missing error_code or error_note throws a JSONException, which is not an
                    // IOException. RxJava's Single.create passes it to onError when it is thrown
                    // from this block.
                    val errorCode = jsonObject.getInt("error_code")
                    val errorNote = jsonObject.getString("error_note")
                    val response = PromoResult(errorCode, errorNote)
                    it.actually()?.onSuccess(response)
                }
            } catch (e: IOException) {
                it.actually()?.onError(e)
                e.printStackTrace()
            }
        }
    }

    override fun acceptStayHomePromo(): Single<Int> {
        // Emits only the status field of the accept response.
        return httpService.acceptStayHomePromo().map { it.status }
    }

    override fun rejectStayHomePromo(): Single<Boolean> {
        // Emits only the isSuccessful flag of the reject response.
        return httpService.rejectStayHomePromo().map { it.isSuccessful }
    }
}
