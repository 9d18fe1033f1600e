/*
 * Backs the main screen: drawer menu items, a once-only fraud warning, FCM token sync, the last
 * reported location, and open and navigation events. Creation requests the FCM token for
 * registered users, starts wallet loading, builds the menu and sets firstLaunch. The first
 * onResume uses that flag to run the fraud check instead of emitting openEvent. In the token
 * callback, a changed token is sent to the server before it is stored and contactless payment is
 * initialized. An unchanged token initializes contactless payment directly.
 */
package uz.click.evo.ui.main

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import contactless.ContactlessPayment
import drawer.DrawerBinder
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import uz.click.evo.utils.livedata.SingleLiveEvent
import log.Logger
import uz.click.evo.core.base.LoggingManager
import security.DeviceChecker
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.WalletRepository

class MainViewModel(
    private val authRepository: AuthRepository,
    private val walletRepository: WalletRepository,
    private val userDetailStorage: UserDetailStorage,
    private val settingsStorage: SettingsStorage,
    private val contactlessPayment: ContactlessPayment,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    val loading = MutableLiveData<Boolean>()
    val openEvent = SingleLiveEvent()
    val fraudDialogEvent = SingleLiveEvent()
    val items = MutableLiveData<List<DrawerBinder.MenuItem>>()
    val navigationEvent = SingleLiveEvent()

    val isFraudUser: Boolean
        get() = userDetailStorage.isFraud()

    val isFraudDialogShown: Boolean
        get() = settingsStorage.isFraudDialogShowed()

    val isDeviceRooted: Boolean
        get() = DeviceChecker.isRooted()

    /**
     * Stays null until setLocation is called and can be written only through it, together with
     * longitude.
     */
    var latitude: Double? = null
        private set

    var longitude: Double? = null
        private set

    /**
     * True from init until the first onResume. For example, onResume(true) then onResume(true)
     * gives one fraud check followed by one openEvent.
     */
    private var firstLaunch = false

    init {
        if (Preferences.userRegistered) {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(this::onFcmTokenComplete)
        }

        viewModelScope.launch {
            walletRepository.loadWallet()
        }
        Logger.tag("CRAZY_DEVELOPMENT").debug(viewModelScope.coroutineContext.job.toString())

        items.value = buildMenuItems()
        firstLaunch = true
    }

    private fun checkFraud() {
        // The shown flag is persisted right after the event fires, so the dialog appears at most
        // once across view model instances.
        if (!isFraudDialogShown && isFraudUser) {
            fraudDialogEvent.call()
            settingsStorage.setFraudDialogShowed(true)
        }
    }

    private fun buildMenuItems(): List<DrawerBinder.MenuItem> {
        return DrawerBinder.createMenuItems()
    }

    // Sends the token only when it differs from the stored one
    private fun onFcmTokenComplete(task: Task<String>) {
        // A failed token request ends here, and contactless payment is not initialized on this
        // path.
        if (!task.isSuccessful) return

        try {
            val token = task.result
            if (token != null && token != Preferences.fcmToken) {
                registerFcmToken(token)
            } else if (token == Preferences.fcmToken) {
                contactlessPayment.initialize()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun registerFcmToken(token: String) {
        viewModelScope.launch {
            try {
                authRepository.sendFcmToken(token)
                // The token is stored only after the send returns. A failed send therefore leaves
                // the old value, and the next matching callback sends again.
                Preferences.fcmToken = token
                contactlessPayment.initialize()
            } catch (e: Exception) {
                loggingManager.logException(e)
            }
        }
    }

    fun setLocation(latitude: Double, longitude: Double) {
        this.latitude = latitude
        this.longitude = longitude
    }

    fun emitOpenEvent() {
        openEvent.call()
    }

    // The first resume only checks whether the fraud dialog is due
    fun onResume(openOnResume: Boolean) {
        if (!firstLaunch) {
            // After the first resume, openEvent fires only when the caller asks for it.
            if (openOnResume) emitOpenEvent()
        } else {
            checkFraud()
            firstLaunch = false
        }
    }

    fun onRefresh() {
        // loading is set before the launch, and the completion handler clears it once both events
        // have fired, whether the coroutine ends normally or is cancelled.
        loading.postValue(true)
        viewModelScope.launch {
            openEvent.call()
            navigationEvent.call()
        }.invokeOnCompletion {
            loading.postValue(false)
        }
    }
}
