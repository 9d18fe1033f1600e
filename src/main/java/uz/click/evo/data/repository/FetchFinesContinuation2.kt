package uz.click.evo.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

internal class FetchFinesContinuation2(
    private val finesRepositoryImpl: FinesRepositoryImpl,
    private val producer: ProducerScope<ResourceFines>,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The local list is read first, and only its wrapped form reaches the producer, tagged
     * FinesSourceStatus.LOCAL.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val list = finesRepositoryImpl.fineMapper.getAll()

        val fineData = finesRepositoryImpl.wrapFineData(list)

        // Emits the locally stored fines
        producer.send(ResourceFines(fineData, FinesSourceStatus.LOCAL))
    }

}
