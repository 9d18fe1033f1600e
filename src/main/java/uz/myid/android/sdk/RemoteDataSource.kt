package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import uz.click.evo.data.local.entity.Favourites

/**
 * The favourites repository (ApiRequestSender): the stored favourites and their changes, paging
 * from the server, adding, editing and removing, and the results of saved-payment tokens. Written
 * in Kotlin from the recovered Java view, whose methods took the continuation by hand.
 */
interface RemoteDataSource {
    suspend fun deleteRecord(favouriteId: Long): Any?

    /** Adds a reported payment to the favourites (favorite.from.payment); true when the server took it. */
    suspend fun isFavourite(paymentId: Long): Boolean

    suspend fun fetchResult(token: String): Any?

    /** The stored favourites, again on each change. */
    fun getConfig(): Flow<List<Favourites>>

    /** The stored favourites, read once. */
    val items: List<Any?>

    suspend fun loadPage(page: Int): List<Favourites>

    fun saveToken(token: String)

    suspend fun submitForm(id: String, parameters: HashMap<String, Any?>, headers: HashMap<String, String>?): Boolean

    suspend fun updateRecord(recordId: Long, params: HashMap<String, Any?>): Boolean
}
