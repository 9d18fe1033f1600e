package uz.myid.android.sdk

import android.content.SharedPreferences

/**
 * The widget settings' store of the main page's widgets, written from its caller
 * (MainScreenWidgetsViewModel): each widget with whether it shows, in the user's order. It keeps
 * them where WidgetsRepositoryImpl reads them, the shown widgets' names in order under
 * "main_screen_widgets"; with nothing stored every widget shows.
 */
class MainScreenWidgetsInteractor(private val preferences: SharedPreferences) {

    private var order: List<MainScreenWidgets> = MainScreenWidgets.entries

    /** Every widget paired with whether it shows: the shown ones first, in their stored order. */
    fun getWidgets(): List<Pair<MainScreenWidgets, Boolean>> {
        val shown = readShown()
        return shown.map { it to true } + order.filter { it !in shown }.map { it to false }
    }

    fun saveOrder(widgets: List<MainScreenWidgets>) {
        val shown = readShown()
        order = widgets
        write(widgets.filter { it in shown })
    }

    fun setVisible(widget: MainScreenWidgets, visible: Boolean) {
        val shown = readShown()
        write(if (visible) (shown - widget) + widget else shown - widget)
    }

    private fun readShown(): List<MainScreenWidgets> {
        val stored = preferences.getString(KEY_WIDGETS, null) ?: return MainScreenWidgets.entries
        return stored.split(',').mapNotNull { name -> MainScreenWidgets.entries.firstOrNull { it.name == name } }
    }

    private fun write(widgets: List<MainScreenWidgets>) {
        preferences.edit().putString(KEY_WIDGETS, widgets.joinToString(",") { it.name }).apply()
    }

    private companion object {
        const val KEY_WIDGETS = "main_screen_widgets"
    }
}
