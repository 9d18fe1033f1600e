package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class PremiumTransferBannerClosedCollector<T>(
    private val unsafeFlow: h08) : h08 {
    override suspend fun emit(value: T) {
        // Upstream values must be ivf; a null result emits false, never null.
        unsafeFlow.emit(
            (value as ivf).c(
                UserDetailDataStoreImpl.IS_PREMIUM_TRANSFER_BANNER_CLOSED_KEY
            ) as Boolean? ?: false
        )
    }
}
