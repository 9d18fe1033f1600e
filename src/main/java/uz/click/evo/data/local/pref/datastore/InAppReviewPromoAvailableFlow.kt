package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class InAppReviewPromoAvailableFlow(
    private val source: g08<ivf>,
) : g08<Boolean> {
    override suspend fun collect(collector: h08<Boolean>) {
        // An absent key emits false, so the promo counts as unavailable until it is set.
        source.collect { prefs ->
            collector.emit(prefs.c(SettingsDataStoreImpl.IN_APP_REVIEW_PROMO_AVAILABLE_KEY) ?: false)
        }
    }
}
