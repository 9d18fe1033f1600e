/*
 * Keeps the favourites row in step with the local favourites table through one shared flow.
 * Observers first get the stored list, then each copy republished after a server load or a delete
 * has reached the table. Server calls run on Rx's IO scheduler, and table reads run on the IO
 * dispatcher.
 */
package uz.myid.android.sdk

import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.repository.FavouritesRepository

/**
 * The favourites row's repository (RemoteDataSource, as FavouritesViewModel uses it) over the app's
 * favourites repository: the favourites stored in the favourites table, and a page loaded from the
 * server (favorite.list) into it. A failed connection is reported as SdkIoException. The view model
 * calls none of the saved-payment members; those refuse.
 */
class FavouritesDataSource(private val repository: FavouritesRepository) : RemoteDataSource {

    /**
     * replay = 1 keeps the newest published table for collectors that subscribe after a load or a
     * delete has finished.
     */
    private val changes = MutableSharedFlow<List<Favourites>>(replay = 1)

    /**
     * The direct read covers collectors that start before any change is published. A later
     * collector may get the direct read and then the replayed copy, which can be the same list
     * twice.
     */
    override fun getConfig(): Flow<List<Favourites>> = flow {
        emit(repository.getFavouritesListLocal())
        emitAll(changes)
    }.flowOn(Dispatchers.IO)

    override val items: List<Any?>
        get() = repository.getFavouritesListLocal()

    /**
     * Only IOException is wrapped, with the original kept as its cause; other errors pass through
     * unchanged. Subscribers get a fresh read of the whole table, while the caller gets just the
     * page the server returned.
     */
    override suspend fun loadPage(page: Int): List<Favourites> {
        val loaded = try {
            repository.getFavourites(page).subscribeOn(Schedulers.io()).await()
        } catch (e: IOException) {
            throw SdkIoException().apply { initCause(e) }
        }
        changes.emit(withContext(Dispatchers.IO) { repository.getFavouritesListLocal() })
        return loaded
    }

    /**
     * The local row is removed only after the server delete completes, so a failing server call
     * leaves the table and the flow untouched. The result is always null.
     */
    override suspend fun deleteRecord(favouriteId: Long): Any? {
        repository.deleteFavourite(favouriteId.toString()).subscribeOn(Schedulers.io()).await()
        withContext(Dispatchers.IO) { repository.deleteFromLocal(favouriteId.toString()) }
        changes.emit(withContext(Dispatchers.IO) { repository.getFavouritesListLocal() })
        return null
    }

    override suspend fun isFavourite(paymentId: Long): Boolean = repository.isFavourite(paymentId)

    override suspend fun fetchResult(token: String): Any? = throw UnsupportedOperationException("fetchResult")

    override fun saveToken(token: String) = throw UnsupportedOperationException("saveToken")

    override suspend fun submitForm(
        id: String,
        parameters: HashMap<String, Any?>,
        headers: HashMap<String, String>?
    ): Boolean = throw UnsupportedOperationException("submitForm")

    override suspend fun updateRecord(recordId: Long, params: HashMap<String, Any?>): Boolean =
        throw UnsupportedOperationException("updateRecord")
}
