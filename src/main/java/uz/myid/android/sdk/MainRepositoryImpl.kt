package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.rx2.await
import uz.click.evo.data.repository.CardsRepository

/**
 * The main screens' refresh source: loadMainData emits a refresh request to the screens collecting
 * refreshFlow; refreshMainCache reloads the stored cards from the server.
 */
class MainRepositoryImpl(private val cardsRepository: CardsRepository) : MainRepository {

    private val refreshes = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    override fun refreshFlow(): Flow<Unit> = refreshes.asSharedFlow()

    override suspend fun loadMainData() {
        refreshes.emit(Unit)
    }

    override suspend fun refreshMainCache() {
        cardsRepository.updateCardTable().await()
    }
}
