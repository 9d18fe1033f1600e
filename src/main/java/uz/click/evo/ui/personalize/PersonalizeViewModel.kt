/*
 * Drives a multi-step personalization flow: screenStep starts at WALLET, loadRegions moves it to
 * REGIONS, and a successful submitPersonalData moves it to ADD_NEW_CARD. The host fills
 * holderName, surname, birthDate, region, the gender held in loading, isWalletOpen and pin, then
 * calls submitPersonalData, which sends them all through the interactor in one request.
 * Single-shot events report a failed save, validation results and card requests, while progress is
 * true for the length of the registration call.
 */
package uz.click.evo.ui.personalize

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import uz.click.evo.core.base.BaseViewModel
import java.util.Calendar
import java.util.TimeZone
import com.app.basemodule.extensions.md5
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.ui.personalize.PersonalizeInteractor
import uz.click.evo.utils.livedata.SingleLiveEvent
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.response.auth.RegionResponse
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.enums.Gender
import uz.myid.android.sdk.NetworkStatusSourceApi

class PersonalizeViewModel(
    private val authRepository: AuthRepository,
    private val vpnDetectUseCase: NetworkStatusSourceApi,
    private val interactor: PersonalizeInteractor,
    loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {
    companion object {
        /**
         * Used in init to set the default birth date this many years before the current date.
         */
        const val MIN_AGE = 34
    }

    val screenStep: MutableLiveData<PersonalizeState> = MutableLiveData()
    // The wallet step's choice and its next step (WalletRegisterFragment); the host shows or hides its skip button.
    var isWalletOpen = false
    val personalizeState = MutableLiveData<PersonalizeState>()
    val skipBtnShown = MutableLiveData<Boolean>()

    /**
     * Must be assigned before submitPersonalData reads it; reading it while unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pin: String

    val birthDate = MutableLiveData<Calendar>()
    val holderName: MutableLiveData<String> = MutableLiveData()

    val surname: MutableLiveData<String> = MutableLiveData()
    val region = MutableLiveData<RegionResponse>()

    /**
     * Holds the value sent as gender to registerUser in submitPersonalData.
     */
    val loading = MutableLiveData<Gender>()
    val progress = MutableLiveData<Boolean>()
    val cardAdded = MutableLiveData<Boolean>()
    val saveEvent = SingleLiveEvent<Boolean>()
    val validationEvent = SingleLiveEvent<Boolean>()
    val cardEvent = SingleLiveEvent<Unit>()
    val identified = Preferences.UserDetail.isIdentified

    val regionList = MutableLiveData<List<RegionResponse>>()

    var cardSaveAllowed = true
        private set

    var pinConfirmed = false

    init {
        screenStep.value = PersonalizeState.WALLET

        // Default birth date: MIN_AGE years ago, at midnight UTC
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        cal.add(Calendar.YEAR, -MIN_AGE)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // postValue applies the value later on the main thread, so birthDate.value can still be
        // null right after construction.
        birthDate.postValue(cal)

        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled when the ViewModel is cleared,
            // and each emitted value replaces cardAdded.
            vpnDetectUseCase.observe().collect { isVpnEnabled ->
                cardAdded.value = isVpnEnabled
            }
        }
    }

    fun showSkipBtn(show: Boolean) {
        skipBtnShown.value = show
    }

    fun markPinConfirmed() {
        pinConfirmed = true
    }

    fun saveFcmToken(token: String) {
        scope().launch {
            // If registration throws, await rethrows, so the token is not stored in Preferences.
            interactor.registerFCMToken(token).await()
            Preferences.fcmToken = token
        }
    }

    fun submitPersonalData(lang: String) {
        progress.value = true
        // Converts to whole seconds by truncating, e.g. 86_400_500 ms gives 86_400; the result is
        // null when no date is set.
        val date = birthDate.value?.let { calendar ->
            calendar.timeInMillis / 1000L
        }

        scope().launch {
            val result = interactor.registerUser(
                pinHash = pin.md5(),
                name = holderName.value,
                surname = surname.value,
                birthdate = date,
                regionCode = region.value?.code,
                gender = loading.value,
                language = lang,
                openWallet = isWalletOpen
            ).await()
            // A false result keeps the current step and fires saveEvent instead.
            if (result) {
                screenStep.value = PersonalizeState.ADD_NEW_CARD
            } else saveEvent.value = true
        }.invokeOnCompletion {
            // Runs whether the coroutine completed, failed or was cancelled, so progress is
            // cleared in every case.
            progress.value = false
        }
    }

    fun emitCardEvent() {
        // cardSaveAllowed can only be changed inside this class, so outside callers cannot bypass
        // this check.
        if (cardSaveAllowed) {
            cardEvent.call()
        }
    }

    fun postValidationResult(isSuccess: Boolean) {
        validationEvent.value = isSuccess
    }

    fun loadRegions() {
        // A null or empty cached list triggers a fetch, while a non-empty one moves straight to
        // REGIONS without a network call.
        if (regionList.value?.isNotEmpty() == true) {
            screenStep.value = PersonalizeState.REGIONS
        } else {
            scope().launch {
                // firstOrError takes only the first emission and fails if the stream completes
                // without one.
                val data = authRepository.getRegionList().firstOrError().await()
                regionList.value = data
                screenStep.value = PersonalizeState.REGIONS
            }
        }
    }
}
