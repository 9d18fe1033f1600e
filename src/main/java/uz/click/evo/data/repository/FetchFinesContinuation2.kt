package uz.click.evo.data.repository

import uz.myid.android.sdk.k9a
import uz.myid.android.sdk.l1k
import uz.myid.android.sdk.md6
import uz.myid.android.sdk.nil

internal class FetchFinesContinuation2(
    private val finesRepositoryImpl: FinesRepositoryImpl,
    private val producer: l1k,
) : suspend (md6) -> Unit {

    /**
     * The local list is read first, and only its wrapped form reaches the producer, tagged
     * k9a.LOCAL.
     */
    override suspend fun invoke(scope: md6) {
        val list = FinesRepositoryImpl.getLocalFinesSource(finesRepositoryImpl).b()

        val fineData = FinesRepositoryImpl.wrapFineDataOf(finesRepositoryImpl, list)

        // Emits the locally stored fines
        producer.o(nil(fineData, k9a.LOCAL))
    }

}
