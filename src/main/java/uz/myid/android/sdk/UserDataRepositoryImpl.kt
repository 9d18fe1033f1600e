/*
 * Sends a signed verification request through api and copies the reply into local stores.
 * loadString hashes the session token, epoch seconds and a digest of value into the signature,
 * then saves the monitoring, user and session-key fields and returns true.
 */
package uz.myid.android.sdk

internal class UserDataRepositoryImpl(
    private val api: VerificationApi,
    private val monitoringStorage: MonitoringStore,
    private val session: UserPreferences,
    private val userStorage: ReceiptFields,
    private val deviceInfo: BuildConfigProvider
) : StringLoader {

    override suspend fun loadString(value: String): Boolean {
        // These seconds are sent as trustedAt and also hashed into the signature, so both carry
        // the same value.
        val epoch = System.currentTimeMillis() / 1000
        val region = session.region
        val pinCode = session.pinCode
        val signature =
            StringUtils.sha512Hex(session.authToken + epoch + StringUtils.md5Hex(value))
        val packageId = deviceInfo.getPackageId()
        val mappedValue = StringMapper.map(value)

        val response = api.submitDocument(
            packageId = packageId,
            trustedAt = epoch,
            pinCode = pinCode,
            verificationHash = signature,
            region = region
        )

        monitoringStorage.setAmount(response.monitoring.amount)
        monitoringStorage.setEnabled(response.monitoring.enabled)
        // A null isIdentified is saved as false.
        userStorage.setSaved(response.isIdentified ?: false)
        userStorage.setReference(response.user.name)
        userStorage.setPhone(response.user.language)
        session.setSecretKey(response.sessionKey)
        return true
    }
}
