/*
 * Drives a profile screen by reading stored user details into form fields and a ProfileInfo2
 * snapshot, fetching regions and identification status, and publishing results to observers
 * through StateLiveData and SingleLiveData fields. refresh() starts three flows that run
 * independently. loadRegions hands off to selectRegion, which syncs the region code through
 * settingsRepository and then rebuilds the profile with loadProfile. saveProfile follows a similar
 * chain through loadRegionName, which ends by setting regionSaved. Failures are either caught
 * inside a coroutine or routed through addOnFailureListener to small handlers that clear the
 * loading or checking flags.
 */
package uz.myid.android.sdk

import android.content.Context
import java.io.File
import java.math.BigDecimal
import uz.click.evo.data.remote.response.auth.RegionResponse

/**
 * loggingManager is passed straight to BaseViewModel3 and is not kept as a field here.
 */
class ProfileViewModel(
    private val authRepository: VerificationApi,
    private val identificationRepository: IdentificationRepository,
    private val settingsRepository: ProfileService,
    private val userDetailStorageLegacy: ReceiptFields,
    loggingManager: ExceptionHandler,
    private val systemInteractor: SystemInteractor
) : BaseViewModel3(loggingManager) {
    companion object

    // Screen state
    val profileState = StateLiveData<ProfileInfo2>()
    val profilePicState = StateLiveData<String>()
    val loadingState = StateLiveData<Boolean>()
    val checkingState = StateLiveData<Boolean>()

    /**
     * The SingleLiveData fields below carry the outcome of individual operations rather than the
     * screen's persistent state.
     */
    val regionSaved = SingleLiveData<Boolean>()
    val identification = SingleLiveData<IdentificationStatusResponse>()
    val nextUpdateTime = SingleLiveData<Long>()
    val identificationError = SingleLiveData<Boolean>()
    val identificationRequired = SingleLiveData<Boolean>()
    val birthDateState = SingleLiveData<Long>()
    val regionNameState = SingleLiveData<String>()
    val checkState = SingleLiveData<Boolean>()
    val checkResult = SingleLiveData<String?>()
    val checkPassed = SingleLiveData<Boolean>()

    /**
     * Exposes the injected systemInteractor as the repository the base class expects.
     */
    override val repository: SystemInteractor get() = systemInteractor

    // Form fields
    var firstName: String? = null
    var secondName: String? = null
    var patronym: String? = null
    /**
     * Holds the value in its stored unit; only loadProfile multiplies it by 1000, and only when
     * building ProfileInfo2.
     */
    var birthDate: Long? = null
        private set
    private var documentNumber: String? = null
    var nationality: Gender? = null
        private set
    var regionCode: String? = null
    /**
     * Stays false until checkIdentification receives a status whose isIdentified is exactly true;
     * updateIdentificationTime branches on it.
     */
    private var identified: Boolean = false

    // Region list
    var regions: List<RegionResponse> = emptyList()

    /**
     * The error is ignored; only the loading flag is cleared.
     */
    fun hideLoadingOnError(@Suppress("UNUSED_PARAMETER") error: Throwable?) {
        loadingState.value = false
    }

    fun onCheckFailed(@Suppress("UNUSED_PARAMETER") error: Throwable?) {
        hideAfterDelay()
    }

    fun onIdentificationFailed(@Suppress("UNUSED_PARAMETER") error: Throwable?) {
        checkingState.value = false
    }

    fun onRegionLoadFailed(@Suppress("UNUSED_PARAMETER") error: Throwable?) {
        loadingState.value = false
    }

    /**
     * Each of the three calls launches its own work, so loadingState and checkingState may settle
     * in any order.
     */
    fun refresh() {
        loadProfile()
        loadRegions()
        checkIdentification()
    }

    fun getBalance(): BigDecimal? = userDetailStorageLegacy.getBalance()

    /**
     * Updates the field and notifies observers together, keeping the form and the view in step.
     */
    fun setBirthDate(value: Long) {
        birthDate = value
        birthDateState.value = value
    }

    fun setRegion(regionCode: String?, regionName: String?) {
        this.regionCode = regionCode
        // When regionName is null the code is still stored, but the elvis return skips the
        // notification.
        regionNameState.value = regionName ?: return
    }

    /**
     * Clears checkState after 500 ms, so the check indicator stays visible briefly even when the
     * result comes back at once.
     */
    fun hideAfterDelay(): CoroutineJob {
        return Coroutines.launch(scope) {
            CoroutineDelay.delay(500L)
            checkState.value = false
        }
    }

    fun updateIdentificationTime() {
        // Unidentified users get an identificationRequired event instead of a time. For example, a
        // null nextUpdateDate publishes -1.
        if (identified) {
            // -1 when no next update date is known
            val current = identification.value?.nextUpdateDate ?: -1L
            nextUpdateTime.value = current
        } else {
            identificationRequired.value = true
        }
    }

    /**
     * Compression and upload run in the same coroutine, so the upload starts only after
     * compression returns.
     */
    fun savePhotoFile(imageFile: File?, context: Context?) {
        Coroutines.launch(scope) {
            val compressed = ImageCompressor.compress(context, imageFile)
            uploadProfilePic(compressed)
        }
    }

    /**
     * Removes the picture on the server first, then posts an empty URL on the main dispatcher.
     */
    fun syncIdentification() {
        Coroutines.launch(scope) {
            settingsRepository.removeProfilePic()
            Coroutines.withContext(AppDispatchers.main) {
                profilePicState.postValue("")
            }
        }
    }

    /**
     * On success, control passes to loadRegionName. On failure, loading is cleared and the error
     * goes to errorProcess.
     */
    fun saveProfile() {
        Coroutines.launch(scope) {
            try {
                loadingState.value = true
                settingsRepository.updateProfile(
                    firstName = firstName,
                    secondName = secondName,
                    patronym = patronym,
                    birthDate = birthDate,
                    regionCode = regionCode,
                    nationality = nationality?.abbr
                )
                loadRegionName()
            } catch (error: Exception) {
                loadingState.value = false
                errorProcess(error)
            }
        }
    }

    /**
     * checkingState is set before the launch and cleared in finally, and the failure listener
     * clears it again for errors that escape the block.
     */
    private fun checkIdentification() {
        checkingState.value = true
        Coroutines.launch(scope) {
            try {
                val status = identificationRepository.getIdentification()
                // Comparing with true treats a null flag as not identified.
                identified = status.isIdentified == true
                identification.value = status
            } catch (error: Exception) {
                identificationError.value = true
            } finally {
                checkingState.value = false
            }
        }.addOnFailureListener {
            onIdentificationFailed(it)
        }
    }

    private fun loadRegions() {
        loadingState.value = true
        // With cached regions, no fetch happens and the region is resolved straight away.
        if (regions.isNotEmpty()) {
            selectRegion()
            return
        }
        Coroutines.launch(scope) {
            try {
                // The list returned by authRepository.refreshToken() becomes the region cache.
                val list = authRepository.refreshToken()
                regions = list
                selectRegion()
            } catch (error: Exception) {
                loadingState.value = false
                errorProcess(error)
            }
        }
    }

    /**
     * A true result sets checkPassed. A false result sets checkResult to null. An
     * ApiResponseException yields its message, and any other exception yields null.
     */
    fun verifyIdentity() {
        checkState.value = true
        Coroutines.launch(scope) {
            try {
                val value = identificationRepository.isIdentified()
                if (value) checkPassed.value = true
                else checkResult.value = null
            } catch (error: Exception) {
                checkResult.value = if (error is ApiResponseException) error.error.message else null
            } finally {
                // hideAfterDelay starts a separate coroutine, so this finally block does not wait
                // the 500 ms.
                hideAfterDelay()
            }
        }.addOnFailureListener {
            onCheckFailed(it)
        }
    }

    fun loadRegionName() {
        Coroutines.launch(scope) {
            val profile = settingsRepository.syncData()
            regionCode = profile.regionCode

            // Looks up the name by code. When there is no match or the list is empty, null is
            // stored.
            val r = regions.firstOrNull { it.code == regionCode }?.name
            userDetailStorageLegacy.setRegion(r)
            regionSaved.value = true
        }.addOnFailureListener {
            hideLoadingOnError(it)
        }
    }

    /**
     * Runs synchronously from storage, where -1 marks a missing timestamp.
     */
    fun loadProfile() {
        firstName = userDetailStorageLegacy.getCardNumber()
        secondName = userDetailStorageLegacy.getReferenceCode()
        patronym = userDetailStorageLegacy.getReference()

        // A stored -1 gives a null birthDate. A stored 946684800 becomes 946684800000 in the
        // snapshot below.
        birthDate = if (userDetailStorageLegacy.getCreatedAt() != -1L) userDetailStorageLegacy.getCreatedAt() else null

        documentNumber = userDetailStorageLegacy.getPhone()
        nationality = userDetailStorageLegacy.getGender()
        // Uses the same -1 sentinel and is scaled by 1000 right away, unlike birthDate.
        val identifiedDate =
            if (userDetailStorageLegacy.getUpdatedAt() != -1L) userDetailStorageLegacy.getUpdatedAt() * 1000L else null

        profilePicState.value = userDetailStorageLegacy.getMerchantName()

        val passport = UserPassport(
            category = userDetailStorageLegacy.getCategory(),
            title = userDetailStorageLegacy.getTitle(),
            note = userDetailStorageLegacy.getNote(),
            description = userDetailStorageLegacy.getDescription()
        )

        // A null isSaved result is published as not identified.
        profileState.value = ProfileInfo2(
            firstName = firstName,
            secondName = secondName,
            patronym = patronym,
            birthDate = birthDate?.let { it * 1000L },
            regionName = documentNumber,
            gender = nationality,
            isIdentified = userDetailStorageLegacy.isSaved() ?: false,
            isProfileEditable = userDetailStorageLegacy.isRecurring(),
            identificationDate = identifiedDate,
            passport = passport
        )
    }

    /**
     * Persists the returned URL before publishing it, so a later loadProfile reads the same value.
     */
    fun uploadProfilePic(file: File) {
        Coroutines.launch(scope) {
            val response = settingsRepository.uploadProfilePicture(file)
            userDetailStorageLegacy.setProfilePicUrl(response.profilePicUrl)
            profilePicState.value = response.profilePicUrl
        }
    }

    /**
     * Resolves the region the same way loadRegionName does, but finishes by rebuilding the
     * profile, and a failure clears loading through onRegionLoadFailed.
     */
    fun selectRegion() {
        Coroutines.launch(scope) {
            val profile = settingsRepository.syncData()
            regionCode = profile.regionCode

            val r = regions.firstOrNull { it.code == regionCode }?.name
            userDetailStorageLegacy.setRegion(r)
            loadProfile()
        }.addOnFailureListener {
            onRegionLoadFailed(it)
        }
    }
}
