package uz.myid.android.sdk

import kotlinx.coroutines.flow.MutableStateFlow

// Cache updates and the confirmation polling that runs after the result flow emits.
class CacheManager(
    private val configStore: BaseStoryDao
) : BaseRepository(), ConfirmationPoller {

    private val resultFlow =
        MutableStateFlow<Boolean>(false)

    // Set to 1 when confirmation starts; lowered after a failure unless already 1
    var counter = 0

    override suspend fun readCache(): Boolean = configStore.read()

    suspend fun updateCache(lastState: Long, cachedData: Int): Boolean {
        configStore.update(lastState, cachedData)
        configStore.updateLast(lastState)
        // Always true; a store failure surfaces as an exception instead.
        return true
    }

    override suspend fun startConfirmation() {
        try {
            counter = 1
            createResultFlow().emit(false)
            pollConfirmation()
        } catch (e: Exception) {
            // Counter was set to 1 before anything here could throw, so a failure leaves it at 1
            // unless emit or polling changed it.
            if (counter != 1)
                counter--
            throw e
        }
    }

    companion object
}
