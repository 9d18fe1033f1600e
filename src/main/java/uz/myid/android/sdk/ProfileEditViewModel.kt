/*
 * Backs a profile edit screen by keeping one ProfileUiState in a state flow and sending one-off
 * ProfileAction effects through a shared flow. On creation it subscribes to the user detail and
 * settings stores, so stored names, photo, dates, region, phone, pinfl and passport number are
 * copied into the state; it then fetches the identification status and the region list. Screen
 * calls either flip state flags directly or launch coroutines that call repositories, write
 * results back to the stores and state, and emit effects. Name, birth date and region edits stay
 * in the state until confirmSubmission sends them.
 */
package uz.myid.android.sdk

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.runBlocking
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.repository.AuthRepository
import uz.click.evo.data.repository.IdentificationRepository
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import uz.click.evo.data.remote.response.auth.RegionResponse
import java.io.File

public class ProfileEditViewModel(
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    private val authRepository: AuthRepository,
    private val userDetailDataStore: UserDetailDataStore,
    private val settingsDataStore: SettingsDataStore,
    private val settingsRepository: ProfileService,
    private val settingsInteractor: FirstStep,
    private val identificationRepository: IdentificationRepository,
    private val telecomAntiFraud: SessionRepository,
    private val widgetWorkerStarter: ActionCallback2,
    private var mediaResultManager: ImageFileProvider,
    private val featureFlagsChecker: FeatureFlagsChecker,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * The initial state is built while the object is constructed, and runBlocking holds the
     * constructing thread until isIdentified yields its first value; a null value becomes false.
     */
    private val uiStateFlow = MutableStateFlow(
        ProfileUiState(
            verificationSupported = isFeatureEnabled(),
            shouldShowStatusBottomSheet = runBlocking { userDetailDataStore.isIdentified.first() } ?: false
        )
    )
    public val uiState: StateFlow<ProfileUiState> = uiStateFlow.asStateFlow()
    /**
     * With no replay and no buffer, an effect emitted while nothing collects is lost, and emit
     * suspends until every current collector has taken the value.
     */
    private val effects = MutableSharedFlow<ProfileAction>()
    public val effectFlow: SharedFlow<ProfileAction> = effects.asSharedFlow()

    /**
     * The store observers start first, so the two network loads below update a state that is
     * already being fed from the stores.
     */
    init {
        observeProfileFlows()
        loadIdentificationStatus()
        loadRegions()
    }

    /**
     * A failed request leaves the state as it was; a null isIdentified counts as false, and a null
     * nextUpdateDate is stored as -1L.
     */
    private fun loadIdentificationStatus() {
        scope.launch {
            try {
                val info = identificationRepository.getIdentificationStatus()
                uiStateFlow.update { state ->
                    state.copy(
                        shouldShowStatusBottomSheet = info.isIdentified == true,
                        nextUpdateDate = info.nextUpdateDate ?: -1L
                    )
                }
            } catch (e: Exception) {
                // the current state is kept when the request fails
            }
        }
    }

    public fun loadRegions() {
        scope.launch {
            // firstOrError takes the first emission of the Rx source as a Single, and await
            // suspends until it arrives; an empty source ends in an error.
            val regions: List<RegionResponse> = authRepository.getRegionList().firstOrError().await()
            val settings = settingsRepository.syncData()
            var selectedRegionName: String? = null
            // A region is selected when its code equals the synced settings regionCode, e.g. codes
            // A, B, C with regionCode B mark only B. If several match, the last match's name is
            // kept; if none match, a null name is stored.
            val regionOptions = regions.map { response ->
                val selected = response.code == settings.regionCode
                if (selected) {
                    selectedRegionName = response.name
                }
                RegionMappers.fromRegionResponse(response, selected)
            }.toPersistentList()
            // Writing the name to the store reaches currentRegion through the regionName observer,
            // not through the update below.
            userDetailDataStore.setRegionName(selectedRegionName)
            uiStateFlow.update { state -> state.copy(regions = regionOptions) }
        }
    }

    public fun isFeatureEnabled(): Boolean = featureFlagsChecker.isTafCheckForIdent()

    public fun pickPhoto(context: Context, takeCameraLauncher: ActivityResultLauncher<Uri>) {
        mediaResultManager.provideUri(context, takeCameraLauncher)
    }

    public fun captureCamera(takeCameraLauncher: ActivityResultLauncher<PickVisualMediaRequest>) {
        mediaResultManager.onPermissionDenied(takeCameraLauncher)
    }

    /**
     * The file the media manager reports for the camera shot is compressed and uploaded like any
     * other image.
     */
    public fun uploadCameraPhoto(context: Context) = uploadImageFile(context, mediaResultManager.getPhotoFile(context))

    public fun uploadGalleryPhoto(context: Context, uri: Uri?) {
        // A null uri returns at once, and a null result from copyUriToCache means nothing is
        // uploaded.
        mediaResultManager.copyUriToCache(context, uri ?: return)?.let { uploadImageFile(context, it) }
    }

    /**
     * Each call launches a new set of collectors, one per stored value, and each writes only its
     * own fields of the state.
     */
    public fun observeProfileFlows() {
        userDetailDataStore.isIdentified.distinctUntilChanged().onEach { shouldShowStatusBottomSheet ->
            uiStateFlow.update { state ->
                state.copy(shouldShowStatusBottomSheet = shouldShowStatusBottomSheet ?: false)
            }
        }.launchIn(scope)
        // combine emits only after all three name flows have produced a value, then again on each
        // later change of any of them.
        combine(userDetailDataStore.firstName, userDetailDataStore.secondName, userDetailDataStore.patronym) { firstName, lastName, patronymic ->
            val nonNullFirstName = firstName.orEmpty()
            val nonNullLastName = lastName.orEmpty()
            val nonNullPatronymic = patronymic.orEmpty()
            // trim removes only outer spaces, so firstName "A", lastName null and patronym "C"
            // give "A  C" with two inner spaces, and all three null give an empty string.
            val fullName = "$nonNullFirstName $nonNullLastName $nonNullPatronymic".trim()
            uiStateFlow.update { state ->
                state.copy(
                    fullName = fullName,
                    firstName = firstName,
                    lastName = lastName,
                    middleName = patronymic
                )
            }
        }.launchIn(viewModelScope)
        userDetailDataStore.profilePicUrl.distinctUntilChanged().onEach { profilePicUrl ->
            uiStateFlow.update { state ->
                state.copy(profilePicUrl = profilePicUrl)
            }
        }.launchIn(viewModelScope)
        userDetailDataStore.identificationDate.distinctUntilChanged().onEach { date ->
            // -1 means no date
            val identificationDate = if (date != -1L) date?.times(1000) else null
            uiStateFlow.update { state ->
                state.copy(identificationDate = identificationDate)
            }
        }.launchIn(viewModelScope)
        userDetailDataStore.regionName.distinctUntilChanged().onEach { regionName ->
            uiStateFlow.update { state ->
                state.copy(currentRegion = regionName)
            }
        }.launchIn(viewModelScope)
        settingsDataStore.phoneNumber.distinctUntilChanged().onEach { phoneNumber ->
            uiStateFlow.update { state ->
                state.copy(phoneNumber = phoneNumber)
            }
        }.launchIn(viewModelScope)
        userDetailDataStore.pinfl.distinctUntilChanged().onEach { pinfl ->
            uiStateFlow.update { state ->
                state.copy(pinfl = pinfl)
            }
        }.launchIn(viewModelScope)
        userDetailDataStore.passportNumber.distinctUntilChanged().onEach { passportNumber ->
            uiStateFlow.update { state ->
                state.copy(passportNumber = passportNumber)
            }
        }.launchIn(viewModelScope)
        // No store keeps an address (the user details hold none), so it stays unset.
        flowOf<String?>(null).distinctUntilChanged().onEach { address ->
            uiStateFlow.update { state ->
                state.copy(address = address)
            }
        }.launchIn(viewModelScope)
        userDetailDataStore.birthDate.distinctUntilChanged().onEach { date ->
            // -1 means no date
            val birthDate = if (date != -1L) date?.times(1000) else null
            uiStateFlow.update { state ->
                state.copy(initialBirthDate = birthDate, birthDate = birthDate)
            }
        }.launchIn(viewModelScope)
    }

    public fun emitMessage(message: String?) {
        viewModelScope.launch {
            // A null message is emitted as an empty string.
            effects.emit(ProfileAction.CopyClipboard(message.orEmpty()))
        }
    }

    public fun emitNextStep() {
        viewModelScope.launch {
            // The analytics event is sent before the effect, so it is recorded even if nothing
            // collects the effect.
            sendEvent(DeleteAccountClick.instance)
            effects.emit(ProfileAction.DeleteAccount)
        }
    }

    public fun emitDismissEvent() {
        viewModelScope.launch {
            effects.emit(ProfileAction.StartIdentification)
        }
    }

    public fun submitVerification() {
        viewModelScope.launch {
            // Any exception ends the chain at that step and is discarded, so OnLogOut is emitted
            // only when all three calls succeed.
            runCatching {
                settingsInteractor.execute()
                telecomAntiFraud.loadSession()
                widgetWorkerStarter.invoke()
                effects.emit(ProfileAction.OnLogOut)
            }
        }
    }

    public fun confirmSubmission() {
        scope.launch {
            // The loading flag is raised before the state is read, so the snapshot below holds the
            // latest edits.
            uiStateFlow.update { state ->
                state.copy(isLoading = true)
            }
            val state = uiState.value
            // The selected region gives both the code sent to the server and the name stored
            // afterwards; with none selected, both are null.
            val shortNameCode = state.regions.find { it.selected }
            settingsRepository.changeProfileInfo(
                lastName = state.lastName?.trim(),
                firstName = state.firstName?.trim(),
                middleName = state.middleName?.trim(),
                birthDate = state.birthDate,
                regionCode = shortNameCode?.id
            )
            userDetailDataStore.setRegionName(shortNameCode?.title)
            // GoBack is emitted only after changeProfileInfo returns without throwing.
            effects.emit(ProfileAction.GoBack)
        }.invokeOnCompletion { uiStateFlow.update { state -> state.copy(isLoading = false) } }
    }

    public fun checkIdentityWithDelay() {
        scope.launch {
            try {
                uiStateFlow.update { state ->
                    state.copy(shouldShowDatePicker = false)
                }
                effects.emit(ProfileAction.PassportUpdateProcess)
                // After a one second pause the status is queried; an identified result gives
                // PassportUpdateSuccess and anything else gives an error with no message.
                delay(1000.toLong())
                if (identificationRepository.getIdentificationStatus().isIdentified == true) effects.emit(ProfileAction.PassportUpdateSuccess) else effects.emit(ProfileAction.PassportUpdateError(null))
                // This fetches the status a second time to refresh shouldShowStatusBottomSheet and
                // nextUpdateDate in the state.
                loadIdentificationStatus()
            } catch (e: Exception) {
                // Only an ApiResponseException carries a server message into the error effect; any
                // other failure sends null.
                if (e is ApiResponseException) effects.emit(ProfileAction.PassportUpdateError(e.error.message)) else effects.emit(ProfileAction.PassportUpdateError(null))
            }
        }
    }

    public fun uploadImageFile(context: Context, imageFile: File) {
        scope.launch {
            // Compressor scales the image to fit a 204 by 272 pixel bound at quality 50 before the
            // upload coroutine is started.
            uploadProfilePhoto(Compressor.compress(context, imageFile) { default(204, 272, quality = 50) })
        }
    }

    public fun resetProfilePicture() {
        scope.launch {
            settingsRepository.clearData()
            // Only the state is set to an empty url here; the stored profilePicUrl is not written
            // by this method.
            uiStateFlow.update { it.copy(profilePicUrl = "") }
        }
    }

    /**
     * This and the setters below change only the state; none of them writes to a store or calls
     * the server.
     */
    public fun setProgressVisible(isShow: Boolean) {
        uiStateFlow.update { state ->
            state.copy(uploadProfileImageLoading = isShow)
        }
    }

    public fun setErrorVisible(isShow: Boolean) {
        uiStateFlow.update { it.copy(uploadProfileImageError = isShow) }
    }

    public fun setSuccessVisible(isShow: Boolean) {
        uiStateFlow.update { it.copy(uploadProfileSuccess = isShow) }
    }

    public fun setWarningVisible(isShow: Boolean) {
        uiStateFlow.update { it.copy(showWarningAction = isShow) }
    }

    public fun setCameraSheetVisible(isShow: Boolean) {
        uiStateFlow.update { it.copy(showCameraAction = isShow) }
    }

    public fun setPickerVisible(isShow: Boolean) {
        uiStateFlow.update { it.copy(shouldShowDatePicker = isShow) }
    }

    public fun setBirthDate(birthDate: Long?) {
        // Only birthDate changes, so initialBirthDate still holds the stored value after an edit.
        uiStateFlow.update { it.copy(birthDate = birthDate) }
    }

    public fun setFirstName(name: String?) {
        uiStateFlow.update { it.copy(firstName = name) }
    }

    public fun setLastName(name: String?) {
        uiStateFlow.update { it.copy(lastName = name) }
    }

    public fun setMiddleName(name: String?) {
        uiStateFlow.update { it.copy(middleName = name) }
    }

    private fun uploadProfilePhoto(file: File) {
        scope.launch {
            val profile = settingsRepository.uploadPhoto(file)
            // The url is written to the store and the state; the store observer then sees the same
            // value, so both stay in step.
            userDetailDataStore.setProfilePicUrl(profile.profilePicUrl)
            uiStateFlow.update { it.copy(profilePicUrl = profile.profilePicUrl) }
        }
    }

    public fun selectOption(option: RegionOption) {
        // The camera sheet flag is cleared at once, before the region list is rebuilt.
        uiStateFlow.update { it.copy(showCameraAction = false) }
        scope.launch {
            // Exactly the options whose id equals the chosen id become selected, e.g. ids 1, 2, 3
            // with 1 selected and option 2 chosen leave only 2 selected.
            val regions = uiState.value.regions.map { it.copy(selected = it.id == option.id) }
                .toPersistentList()
            uiStateFlow.update { state ->
                state.copy(
                    regions = regions,
                    currentRegion = option.title
                )
            }
        }
    }

    public companion object
}
