/*
 * Turns each emitted count into a flag, saves it in Preferences, then sets the view model's flag.
 */
package uz.click.evo.ui.transfer.history

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.pref.Preferences

internal class ActiveCountObserver(private val model: TransferHistoryViewModel) : FlowCollector<Int> {
  override suspend fun emit(value: Int) {
    // A count of 1 gives false; a count of 2 gives true.
    val isOn = value > 1
    Preferences.setMySelfActive(isOn)
    model.mySelfActiveFlag.value = isOn
  }
}
