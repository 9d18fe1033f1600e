package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uz.click.evo.data.local.pref.legacy.SettingsStorageLegacy
import uz.click.evo.data.local.pref.legacy.UserDetailStorageLegacy
import uz.click.evo.ui.mainrouter.MainRouterInteractor

/**
 * State of the launcher router: whether a PIN is stored, the offline-data version, and the
 * ClickPass shortcut's card check.
 */
@HiltViewModel
class MainRouterViewModel @Inject constructor(
    private val settingsStorageLegacy: SettingsStorageLegacy,
    private val userDetailStorageLegacy: UserDetailStorageLegacy,
    private val interactor: MainRouterInteractor
) : ViewModel() {

    private val disposables = CompositeDisposable()

    /** A string resource to show in the router's message dialog. */
    val messageLiveData = MutableLiveData<Int>()

    /** Posts once the ClickPass shortcut may open (a PIN is stored and an active card exists). */
    val verifiedLiveData = MutableLiveData<Boolean>()

    /** The version of the offline forms stored last (OfflineDataSyncWorker writes it). */
    val pinAttempts: Int
        get() = settingsStorageLegacy.offlineDatasVersion

    val pinValue: String?
        get() = settingsStorageLegacy.cryptedPinHash

    val hasPin: Boolean
        get() = !settingsStorageLegacy.cryptedPinHash.isNullOrEmpty()

    /** A PIN is stored and the user finished registration. */
    val isPinSet: Boolean
        get() = hasPin && settingsStorageLegacy.userRegistered

    fun updateSettings(language: Language) {
        userDetailStorageLegacy.language = language.key
    }

    /** Ends the session the last PIN entry opened, so the screen the launch extras open asks for the PIN again. */
    fun clearPin() {
        settingsStorageLegacy.sessionKey = null
    }

    fun checkCards() {
        if (!hasPin) {
            messageLiveData.value = R.string.create_pin_title
            return
        }
        disposables.add(
            interactor.getActiveCardsCountWithoutWallet().subscribe({ count ->
                if (count > 0) verifiedLiveData.postValue(false) else messageLiveData.postValue(R.string.no_active_cards)
            }, {
                messageLiveData.postValue(R.string.no_active_cards)
            })
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
