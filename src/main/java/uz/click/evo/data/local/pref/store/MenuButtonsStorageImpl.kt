package uz.click.evo.data.local.pref.store

import android.content.SharedPreferences
import uz.click.evo.data.local.pref.dataTypes.NullableStringPreference

/**
В этом file будем хранить все наши кнопки вынесеных пунктов.
 */
class MenuButtonsStorageImpl(private val preferences: SharedPreferences) : MenuButtonsStorage {
    /**
     * Reads and writes go through NullableStringPreference on the injected preferences.
     */
    override var clickBusiness: String? by NullableStringPreference(preferences)
}
