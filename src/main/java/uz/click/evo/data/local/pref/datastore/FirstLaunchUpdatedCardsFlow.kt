package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08

class FirstLaunchUpdatedCardsFlow(
    private val upstream: g08<Any>
) : g08<Any> {
    /**
     * Upstream is collected once per call, and nothing is cached between calls.
     */
    override suspend fun collect(collector: h08<Any>) {
        upstream.collect(FirstLaunchUpdatedCardsCollector(collector))
    }
}
