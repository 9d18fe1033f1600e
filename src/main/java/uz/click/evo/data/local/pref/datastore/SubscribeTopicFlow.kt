package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08

class SubscribeTopicFlow(
    private val upstream: g08<Any>
) : g08<Any?> {
    /**
     * The element type is Any? because this collector may emit null.
     */
    override suspend fun collect(collector: h08<Any?>) {
        upstream.collect(SubscribeTopicCollector(collector))
    }
}
