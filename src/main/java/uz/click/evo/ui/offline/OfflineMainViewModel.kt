/*
 * Drives the offline entry screen. resolveStartScreen picks one of four one-shot navigation events
 * from the stored PIN hash, the registration flag, the card count and the PIN requirement. The
 * other members track PIN entry, the chosen section and the unlock signal. Screens observe the
 * SingleLiveEvent and MutableLiveData fields, and section starts at MAIN and changes only through
 * pickSection.
 */
package uz.click.evo.ui.offline

import androidx.lifecycle.MutableLiveData
import ep.Section
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import oj.OfflineInteractor
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.myid.android.sdk.ShakeAction

class OfflineMainViewModel(val interactor: OfflineInteractor, private val loggingManager: LoggingManager): BaseViewModel(loggingManager) {

    val pinRequiredEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val pinSetupEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val offlineEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val cardsEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
    val unlockEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val section: MutableLiveData<Section> = MutableLiveData()

    val pinValid: MutableLiveData<Boolean> = MutableLiveData()
    val pinNotEmpty: MutableLiveData<Boolean> = MutableLiveData()

    var pin: String = ""
    var isActive: Boolean = true

    init {
        section.p(Section.MAIN)
    }

    /**
     * Runs as a coroutine in scope, so the event fires later. The checks go in order and the first
     * match wins: a stored hash with no registered user and a requirement of 0 ends in
     * offlineEvent.
     */
    fun resolveStartScreen() {
        scope.launch {
            val cardCount = interactor.countCards()
            // If PIN hash not in prefs, show PIN setup first
            if (Preferences.cryptedPinHash.isNullOrEmpty()) {
                pinSetupEvent.s()
                return@launch
            }
            // When cards exist and PIN is set up, show cards screen
            if (cardCount > 0 && Preferences.userRegistered && !Preferences.cryptedPinHash.isNullOrEmpty()) {
                cardsEvent.s()
                return@launch
            }
            // Otherwise navigate per PIN requirement setting
            if (interactor.getPinRequirement() == 0) {
                offlineEvent.s()
            } else {
                pinRequiredEvent.s()
            }
        }
    }

    /**
     * Only exactly 9 characters counts as valid, so 8 or 10 both give false. pinNotEmpty is set on
     * its own, so an empty PIN reports false for both.
     */
    fun validatePin() {
        if(pin.length == 9)
            pinValid.p(true)
        else
            pinValid.p(false)
        pinNotEmpty.p(pin.length > 0)
    }

    fun getShakeAction() = ShakeAction.fromValue(Preferences.currentShakeAction)

    fun triggerUnlock() {
        unlockEvent.m(true)
    }

    fun pickSection(pickedSection: Section) {
        section.p(pickedSection)
    }

    companion object {

    }

}
