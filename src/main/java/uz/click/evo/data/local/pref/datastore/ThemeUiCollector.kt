package uz.click.evo.data.local.pref.datastore

import uz.myid.android.sdk.h08
import uz.myid.android.sdk.ivf

class ThemeUiCollector(
    private val collector: h08<Any>
) : h08<Any> {
    override suspend fun emit(value: Any) {
        val result = value as ivf
        // Null becomes 0, so collectors always get a non-null value.
        val preferences = result.c(SettingsDataStoreImpl.THEME_UI_KEY) ?: 0
        collector.emit(preferences)
    }
}
