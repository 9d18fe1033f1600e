/*
 * Implements PersonalInteractor with a toggleable loading flag and a profile sync. storeToken
 * encrypts the token before handing it to the session store. syncProfile needs a stored deviceId,
 * then submits the registration and copies the response into the monitoring, receipt-field and
 * session stores. After that it tags analytics, saves the session key and sends the token through
 * requestCode. It returns the user's walletOpened value.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class ProfileSyncImpl(
    private val tokenProvider: CipherHelper,
    private val profileRepository: VerificationApi,
    private val configStore: CardsRepository,
    private val walletApi: ProfileService,
    private val monitoringStore: MonitoringStore,
    private val userPrefs: ReceiptFields,
    private val sessionStore: UserPreferences,
    private val analytics: AnalyticsTracker
) : PersonalInteractor {
    private val loadingMutable = MutableStateFlow(false)
    override val loadingState: Flow<Boolean> get() = loadingMutable

    /**
     * This flips the flag instead of setting it, so calls must come in pairs. One unmatched call
     * leaves loadingState inverted for every later caller.
     */
    override fun toggleLoading() {
        loadingMutable.update { !it }
    }

    override suspend fun storeToken(token: String): Boolean {
        sessionStore.setPreferredCurrency(tokenProvider.encrypt(token))
        return true
    }

    override suspend fun syncProfile(
        pinfl: String,
        imageBase64: String,
        sign: String,
        cardId: Long?,
        firebaseToken: String,
        hash: Gender,
        token: String,
        isAgree: Boolean
    ): Boolean? {

        val pinCode = sessionStore.pinCode
        val locale = sessionStore.region
        val userUuid = sessionStore.deviceId

        // Without a deviceId, FailureHandler.fail() runs and null is returned before any request
        // is made or any store is written.
        if (userUuid == null) {
            FailureHandler.fail()
            return null
        }

        // 1-қадам: сўровни жўнатиб, маълумотларни оламиз
        val profileResponse = profileRepository.submitRegistration(cardId, pinCode, hash, imageBase64, sign, locale, pinfl, firebaseToken, userUuid, isAgree)

        // These writes run only after submitRegistration returns, so if it throws, nothing is
        // stored.
        sessionStore.setBiometricEnabled(true)
        monitoringStore.setMonitoringAmount(profileResponse.monitoring.amount)
        monitoringStore.setMonitoringEnabled(profileResponse.monitoring.enabled)

        userPrefs.setReference(profileResponse.user.name)
        userPrefs.setMerchantName(profileResponse.user.surname)
        userPrefs.setAmount(Gender.fromValue(profileResponse.user.gender))
        userPrefs.setPhone(profileResponse.user.language)
        userPrefs.setCardHolder(profileResponse.user.status)
        userPrefs.setSaved(profileResponse.isIdentified)
        userPrefs.setVerified(profileResponse.subscriptionStatus ?: false)
        val clientId = profileResponse.user.clientId
        // A missing clientId is stored as -1L, and the analytics tagging below is skipped.
        userPrefs.setTimestamp(clientId ?: -1L)

        // Any Throwable from analytics is swallowed, including Errors, so tagging can never abort
        // the sync.
        try {
            if (clientId != null) {
                analytics.setProperty(clientId.toString(), sessionStore.pinCode)
            }
        } catch (_: Throwable) {}

        sessionStore.setSecretKey(profileResponse.sessionKey)

        // 2-қадам: tokenni yuboramiz
        try {
            walletApi.requestCode(token)
        } catch (e: Exception) {
            // Xatolik bo'lsa asosiy oqimni to'xtatmaymiz
        }

        // This is set whether or not requestCode failed.
        sessionStore.setAnalyticsEnabled(true)

        return profileResponse.user.walletOpened
    }
}
