package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.g08
import uz.myid.android.sdk.h08

class ThemeUiFlow(
    private val upstream: g08<Any>
) : g08<Any> {
    /**
     * Wraps downstream so each upstream value is mapped before it is emitted.
     */
    override suspend fun collect(collector: h08<Any>) {
        upstream.collect(ThemeUiCollector(collector))
    }
}
