package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08

class GuestWebSessionExpiryFlow(private val thisUnsafeTransform: g08): g08 {

    override suspend fun collect(collector: h08) {
        // Every collect re-collects upstream, passing each value through
        // GuestWebSessionExpiryCollector.
        thisUnsafeTransform.collect(
            GuestWebSessionExpiryCollector(
                collector,
            )
        )
    }
}
