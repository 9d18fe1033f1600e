/*
 * Keeps a date selection as a Calendar in a StateFlow and sends one-off events through a
 * SharedFlow. The init block seeds the Calendar, and setDate replaces it with an edited copy.
 * saveSelectedDate converts the selection to seconds, passes it to the wallet and settings
 * repositories with a cards refresh between them, and then emits DateSaved. isLoading is true for
 * the whole save.
 */
package uz.click.evo.ui.personalize.wallet

import uz.click.evo.core.base.BaseViewModel
import datepicker.DatePickerState
import dateutils.addOffset
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.WalletRepository

class DatePickerViewModel(
    private val settingsRepository: SettingsRepository,
    private val walletRepository: WalletRepository,
    private val cardsRepository: CardsRepository,
    private val userDetailStorage: UserDetailStorage,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    
    companion object
    
    private val _stateFlow = MutableStateFlow(DatePickerState())
    val stateFlow = _stateFlow.asStateFlow()
    
    /**
     * There is no replay and no buffer, so an event emitted while nothing collects is lost, and
     * emit suspends until the current collectors take it.
     */
    private val _eventFlow = MutableSharedFlow<DatePickerEvent>()
    val eventFlow = _eventFlow.asSharedFlow()

    init {
        // Initial selection starts from the current UTC date shifted by a fixed offset
        val startDate =
            Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        startDate.addOffset(-34)

        _stateFlow.update { it.copy(calendar = startDate) }
    }

    fun saveSelectedDate() {
        scope().launch {
            _stateFlow.update { it.copy(isLoading = true) }
            
            // Integer division truncates milliseconds to whole seconds, for example
            // 1_700_000_000_999 becomes 1_700_000_000.
            val date = _stateFlow.value.calendar.timeInMillis / 1000
            walletRepository.setWalletDate(date)
            cardsRepository.refreshCards()
            
            settingsRepository.updateSettings(date = date)

            _eventFlow.emit(DatePickerEvent.DateSaved)
        }.invokeOnCompletion {
            _stateFlow.update { it.copy(isLoading = false) }
        }
    }
    
    fun isIdentified(): Boolean? {
        return userDetailStorage.isIdentified()
    }
    
    fun setDate(field: Int, value: Int) {
        // The Calendar is copied because it is mutable. Editing the instance held by the current
        // state would change that state in place, and the StateFlow, which compares by equality,
        // could then see no change.
        val calendar = _stateFlow.value.calendar.clone() as Calendar
        calendar.set(field, value)
        
        _stateFlow.update {
            it.copy(
                calendar = calendar
            )
        }
    }
    
    fun requestCancel() {
        scope().launch {
            _eventFlow.emit(DatePickerEvent.Cancel)
        }
    }
}
