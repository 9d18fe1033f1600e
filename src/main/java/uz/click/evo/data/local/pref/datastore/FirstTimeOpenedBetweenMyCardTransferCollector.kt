package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class FirstTimeOpenedBetweenMyCardTransferCollector<T>(
    private val unsafeFlow: h08) : h08 {
    override suspend fun emit(value: T) {
        // Non-ivf upstream values throw ClassCastException; a null result emits false.
        unsafeFlow.emit(
            (value as ivf).c(
                UserDetailDataStoreImpl.FIRST_TIME_OPENED_BETWEEN_MY_CARD_TRANSFER_KEY
            ) as Boolean? ?: false
        )
    }
}
