package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class PremiumBannerClosedInBetweenMyCardsCollector<T>(
    private val unsafeFlow: h08) : h08 {
    override suspend fun emit(value: T) {
        // A null result becomes false, so downstream always receives a non-null Boolean.
        unsafeFlow.emit(
            (value as ivf).c(
                UserDetailDataStoreImpl.PREMIUM_BANNER_CLOSED_IN_BETWEEN_MY_CARDS_KEY
            ) as Boolean? ?: false
        )
    }
}
