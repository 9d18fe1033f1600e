package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08

class NotInterestedWearFlow(
    private val upstream: g08<Any>
) : g08<Any> {
    /**
     * Each collect passes upstream values through a fresh NotInterestedWearCollector.
     */
    override suspend fun collect(collector: h08<Any>) {
        upstream.collect(NotInterestedWearCollector(collector))
    }
}
