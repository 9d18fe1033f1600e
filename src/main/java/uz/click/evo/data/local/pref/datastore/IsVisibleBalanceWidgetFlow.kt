package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08

class IsVisibleBalanceWidgetFlow(
    private val upstream: g08<Any>
) : g08<Any> {
    /**
     * One new collector per collect call; the flow itself holds no state.
     */
    override suspend fun collect(collector: h08<Any>) {
        upstream.collect(IsVisibleBalanceWidgetCollector(collector))
    }
}
