/*
 * Decides whether offline mode can be offered. checkOfflineStatus runs in the view model's scope
 * and asks the repository for the saved card count. It then reads the registration flag and stored
 * PIN hash from Preferences and hands one Boolean to offlineEnabled.
 */
package uz.click.evo.ui.offline.dialog

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardsRepository

class GoOfflineViewModel(private val cardsRepository: CardsRepository, private val loggingManager: LoggingManager): BaseViewModel(loggingManager) {
    val offlineEnabled = MutableLiveData<Boolean>()

    // Offline mode needs saved cards and a registered user with a stored PIN hash
    fun checkOfflineStatus() {
        scope().launch {
            if (cardsRepository.getCardsCount() > 0) {

                if (Preferences.userRegistered) {
                    // A null or empty hash yields false.
                    offlineEnabled.m(!Preferences.cryptedPinHash.isNullOrEmpty())
                }else {
                    offlineEnabled.m(false)
                }

            } else {
                offlineEnabled.m(false)
            }
        }

    }
}
