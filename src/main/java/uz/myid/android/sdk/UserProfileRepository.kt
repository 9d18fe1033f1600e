/*
 * Implements ProfileRepository over a verification API, a time API and local stores. fetchProfile
 * signs a request, sends it, copies the response into monitoring, user and session storage and
 * analytics, then returns the user's language field. syncTime stores a clock offset as session
 * expiry.
 */
package uz.myid.android.sdk

class UserProfileRepository(
    private val apiService: VerificationApi,
    private val timeApi: AuthStorage,
    private val analyticsManager: AnalyticsTracker,
    private val sessionStorage: UserPreferences,
    private val userStorage: ReceiptFields,
    private val monitoringStorage: MonitoringStore,
    private val requestSigner: ViewHost,
    private val deviceIdProvider: BuildConfigProvider,
    private val languageStorage: SdkMessagingService
) : ProfileRepository {

    override suspend fun refresh(): Boolean {
        requestSigner.refresh()
        return true
    }

    override suspend fun fetchProfile(requestData: String): String {
        // Seconds since epoch, and this same value is both hashed into the signature and sent as a
        // parameter.
        val timestamp = System.currentTimeMillis() / 1000
        val region = sessionStorage.getRegion()
        val pinCode = sessionStorage.getPinCode()
        val signature =
            StringUtils.sha512Hex(sessionStorage.getAuthToken() + timestamp + requestData)
        val deviceId = deviceIdProvider.getDeviceId()

        val response = apiService.submitDocument(deviceId, timestamp, pinCode, signature, region)

        monitoringStorage.saveAmount(response.monitoring.amount)
        monitoringStorage.saveEnabled(response.monitoring.enabled)
        userStorage.saved = response.isIdentified ?: false
        userStorage.verified = response.subscriptionStatus ?: false
        userStorage.reference = response.user.name
        userStorage.phone = response.user.language
        userStorage.cardHolder = response.user.status
        sessionStorage.secretKey = response.sessionKey
        // A missing clientId is stored as -1 here and is also passed as -1 to setUserId below.
        userStorage.timestamp = response.user.clientId ?: -1
        // Any failure while setting the analytics property is swallowed, so the storage updates
        // that follow still run.
        try {
            val clientId = response.user.clientId

            if (clientId != null) {
                val clientIdString = clientId.toString()


                analyticsManager.setProperty(
                    clientIdString,
                    sessionStorage.getPinCode()
                )
            }
        } catch (ignored: Throwable) {
        }

        // Sync user data
        languageStorage.setUserId(response.user.clientId ?: -1)
        languageStorage.setToken(response.user.language)

        return response.user.language
    }

    override suspend fun syncTime(timestamp: Long): Boolean {
        val timeResponse = timeApi.fetchTime(timestamp)
        val serverNowMs = timeResponse.receiveTime
        val clientSendMs = timeResponse.clientTime
        val clientReceiveMs = timeResponse.transmitTime

        val delta = serverNowMs - clientSendMs
        // Delta cancels out, so offset equals transmitTime minus now: transmitTime 5000 and now
        // 5200 give -200, whatever the other two times are.
        val offset = delta - (System.currentTimeMillis() - clientReceiveMs + delta)
        sessionStorage.sessionExpiry = offset

        return true
    }

    companion object
}
