package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class PremiumBannerClosedCollector<T>(
    private val unsafeFlow: h08) : h08 {
    override suspend fun emit(value: T) {
        // A null result emits false; a non-Boolean result throws ClassCastException.
        unsafeFlow.emit(
            (value as ivf).c(
                UserDetailDataStoreImpl.IS_PREMIUM_BANNER_CLOSED_KEY
            ) as Boolean? ?: false
        )
    }

}
