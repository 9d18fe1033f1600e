/*
 * Holds one-shot Outcome events; dismissDialog emits Idle from the view model's scope.
 */
package uz.myid.android.sdk

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class EventViewModel : BaseViewModel4() {
    /**
     * It has no replay and no buffer, so an event emitted while nobody collects is lost, and emit
     * suspends until every current collector takes it.
     */
    private val eventChannel: MutableSharedFlow<Outcome> = MutableSharedFlow()
    val state: SharedFlow<Outcome> = eventChannel.asSharedFlow()
    fun dismissDialog() {
        viewModelScope.launch { eventChannel.emit(Outcome.Idle) }
    }
}
