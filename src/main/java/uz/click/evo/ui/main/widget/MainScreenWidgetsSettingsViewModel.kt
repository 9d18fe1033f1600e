package uz.click.evo.ui.main.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.myid.android.sdk.MainScreenWidgets
import uz.myid.android.sdk.MainScreenWidgetsInteractor

/**
 * The older main page's widgets settings (MainScreenWidgetsSettingsActivity and its
 * MainScreenWidgetsDialog), written from their calls over the built store of the main page's
 * widgets (MainScreenWidgetsInteractor, "main_screen_widgets", which the main page follows): the
 * shown widgets in order, dragged into a new order, hidden, or one of the hidden ones shown again.
 */
class MainScreenWidgetsSettingsViewModel(
    private val interactor: MainScreenWidgetsInteractor,
    loggingManager: LoggingManager,
) : BaseViewModel(loggingManager) {

    private val activeWidgets = MutableLiveData<List<MainScreenWidgets>>()
    private val reloadEvent = SingleLiveEvent<Unit>()
    private var changed = false

    fun getActiveWidgets(): LiveData<List<MainScreenWidgets>> = activeWidgets

    fun getReloadEvent(): LiveData<Unit> = reloadEvent

    fun hasChanges(): Boolean = changed

    fun loadWidgets() {
        activeWidgets.value = interactor.getWidgets().filter { it.second }.map { it.first }
    }

    /** The widgets the main page does not show (the dialog's list). */
    fun getInactiveWidgets(): List<MainScreenWidgets> = interactor.getWidgets().filter { !it.second }.map { it.first }

    /** The shown widgets in their new order; the hidden ones keep theirs after them. */
    fun saveOrder(widgets: List<MainScreenWidgets>) {
        interactor.saveOrder(widgets + getInactiveWidgets())
        changed = true
    }

    fun removeWidget(name: MainScreenWidgets) {
        interactor.setVisible(name, false)
        changed = true
        loadWidgets()
    }

    /** A hidden widget shown again (the dialog), at the end of the shown ones. */
    fun addWidget(name: MainScreenWidgets) {
        interactor.setVisible(name, true)
        changed = true
        reloadEvent.value = Unit
    }

    /** A tap on a shown widget: the screen observes nothing for it, so nothing changes (dragging orders, the button hides). */
    fun onWidgetClick(name: MainScreenWidgets) = Unit
}
