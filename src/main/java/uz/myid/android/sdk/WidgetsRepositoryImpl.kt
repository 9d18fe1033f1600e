package uz.myid.android.sdk

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Reads the main page's widgets from preferences: a comma-separated list of MainScreenWidgets
 * names under "main_screen_widgets". With nothing stored every widget shows, in declaration order;
 * unknown names are skipped.
 */
class WidgetsRepositoryImpl(private val preferences: SharedPreferences) : WidgetsRepository {

    private val widgets = MutableStateFlow(read())

    // The widget settings (MainScreenWidgetsInteractor) write the same key; the page follows them.
    private val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == KEY_WIDGETS) widgets.value = read()
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(listener)
    }

    override fun getIt(): Flow<List<MainScreenWidgets>> = widgets.asStateFlow()

    private fun read(): List<MainScreenWidgets> {
        val stored = preferences.getString(KEY_WIDGETS, null) ?: return MainScreenWidgets.entries
        return stored.split(',').mapNotNull { name -> MainScreenWidgets.entries.firstOrNull { it.name == name } }
    }

    private companion object {
        const val KEY_WIDGETS = "main_screen_widgets"
    }
}
