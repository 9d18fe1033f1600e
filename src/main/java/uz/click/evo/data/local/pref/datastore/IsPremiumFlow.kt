package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08

class IsPremiumFlow(private val thisUnsafeTransform: g08): g08 {
    override suspend fun collect(collector: h08) {
        // Each collect re-collects upstream and maps values through IsPremiumCollector.
        thisUnsafeTransform.collect(
            IsPremiumCollector(
                collector,
            )

        )
    }
}
