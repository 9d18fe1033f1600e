package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08

class PremiumTransferBannerClosedFlow(private val thisUnsafeTransform: g08): g08 {
    override suspend fun collect(collector: h08) {
        // Each collect starts a fresh upstream collection wrapped in
        // PremiumTransferBannerClosedCollector.
        thisUnsafeTransform.collect(
            PremiumTransferBannerClosedCollector(
                collector
            )
        )
    }
}
