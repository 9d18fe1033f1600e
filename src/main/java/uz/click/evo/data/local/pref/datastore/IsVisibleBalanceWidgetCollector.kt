package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class IsVisibleBalanceWidgetCollector(
    private val collector: h08<Any>
) : h08<Any> {
    override suspend fun emit(value: Any) {
        val result = value as ivf
        // A null result defaults to true, unlike the false defaults of the sibling flags.
        val preferences = result.c(SettingsDataStoreImpl.IS_VISIBLE_BALANCE_WIDGET_KEY) ?: true
        collector.emit(preferences)
    }
}
