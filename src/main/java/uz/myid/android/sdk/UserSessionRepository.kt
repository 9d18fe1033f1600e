/*
 * Implements PinInteractor by loading the profile after PIN entry. It signs the request with a
 * hash of the auth token, current time and PIN, then submits it. From the response it copies
 * monitoring, identification, subscription and user fields into local stores and keeps the
 * returned session key.
 */
package uz.myid.android.sdk

class UserSessionRepository(
    private val cipherHelper: CipherHelper,
    private val verificationApi: VerificationApi,
    private val userPreferences: UserPreferences,
    private val receiptFields: ReceiptFields,
    private val monitoringStore: MonitoringStore,
    private val viewHost: ViewHost,
    private val buildConfigProvider: BuildConfigProvider
) : PinInteractor {

    /**
     * Always reports ready once viewHost.prepare() returns.
     */
    override suspend fun checkReady(): Boolean {
        viewHost.prepare()
        return true
    }

    override suspend fun loadProfile(pinCode: String): String {
        // Converts to whole seconds, so 12345678 ms becomes 12345. The same value is both sent and
        // hashed.
        val timestamp = System.currentTimeMillis() / 1000L
        val region = userPreferences.getRegion()
        val key = userPreferences.getPinCode()
        val authToken: String = userPreferences.getAuthToken()
        // The entered PIN reaches the server only inside this SHA-512 hex digest of the token, the
        // seconds and the PIN concatenated.
        val signedToken = StringUtils.sha512Hex(authToken.plus(timestamp).plus(pinCode))
        val clientId = buildConfigProvider.getClientId()
        val response = verificationApi.submitDocument(
            clientId,
            timestamp,
            key,
            signedToken,
            region,
        )

        // Nothing here or below runs if submitDocument throws, so a failed call leaves all stores
        // untouched.
        monitoringStore.saveAmount(response.monitoring.amount)
        monitoringStore.saveEnabled(response.monitoring.enabled)

        // A missing identification flag is treated as false.
        val isIdentified = response.isIdentified ?: false
        receiptFields.setSaved(isIdentified)

        val isAutoPayment = response.subscriptionStatus ?: false
        receiptFields.setVerified(isAutoPayment)

        receiptFields.setReference(response.user.name)
        receiptFields.setPhone(response.user.language)
        receiptFields.setCardHolder(response.user.status)

        val sessionKey = response.sessionKey
        userPreferences.setSecretKey(sessionKey)

        return response.user.language
    }

    companion object
}
