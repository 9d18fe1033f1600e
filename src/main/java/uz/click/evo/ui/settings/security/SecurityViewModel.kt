/*
 * Exposes the background-lock preference as LiveData and runs a lock check through the injected
 * interactor, signalling the screen when the check finishes.
 */
package uz.click.evo.ui.settings.security

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import uz.myid.android.sdk.FirstStep as PaymentInteractor
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences

class SecurityViewModel(
    private val interactor: PaymentInteractor,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val lockBackground = MutableLiveData<Boolean>()
    val lockEvent = SingleLiveEvent<Unit>()

    init {
        lockBackground.value = Preferences.Secure.lockBackground
    }

    fun setLockBackground(lockBackground: Boolean) {
        Preferences.Secure.lockBackground = lockBackground
        // The value is read back from the preference instead of taken from the argument, so the
        // LiveData shows what the store holds.
        this.lockBackground.value = Preferences.Secure.lockBackground
    }

    fun checkLock() {
        viewModelScope.launch {
            try {
                // lockEvent fires only when execute returns normally. Any exception is printed and
                // no event is sent.
                interactor.execute()
                lockEvent.call()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
