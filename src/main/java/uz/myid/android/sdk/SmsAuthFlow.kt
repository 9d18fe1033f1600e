package uz.myid.android.sdk

class SmsAuthFlow(
    private val repository: VerificationApi,
    private val storage: AuthStorage,
    private val preferences: UserPreferences,
    private val registry: DeviceRegistry,
    private val sessionManager: BuildConfigProvider
) : AuthFlow {

    override suspend fun syncState() {
        repository.fetchProfile()
    }

    /**
     * Creates a session from the stored values and the given phone, then stores the
     * returned tokens and a hash of the session inputs.
     */
    override suspend fun advanceRegistration(
        phone: String,
        useCall: Boolean
    ): Any {
        val pinCode = preferences.getPinCode()
        val birthDate = preferences.getRegion()
        // The pin code is read here before setPinCode below replaces it with registerToken.
        val passport = StringUtils.sha256Hex(preferences.getPinCode() + phone + birthDate)
        val sessionResult = repository.createSession(passport, pinCode, birthDate, useCall)
        // From here on the stored pin code holds registerToken, so a later call hashes that token.
        preferences.setPinCode(sessionResult.registerToken)
        preferences.setRefreshToken(sessionResult.subscriptionTopic)
        preferences.setEmail(sessionResult.clickPassToken)
        // Uses pinCode read at the start, not the value stored just above.
        preferences.setCurrency(StringUtils.sha512Hex(pinCode + passport + birthDate))
        return sessionResult.nextStep
    }

    /**
     * Registers the phone number with the current device details and returns the
     * response's sms flag.
     */
    override suspend fun requestSmsCode(
        phoneNumber: String,
        birthDate: String
    ): Any {
        val deviceId = DeviceInfo.getDeviceId()
        val sessionId = DeviceInfo.getSessionId()
        val sessionInfo = sessionManager.getToken()
        val registerResponse =
            repository.registerUser(sessionInfo, sessionId, deviceId, birthDate, phoneNumber)
        // The response deviceId is stored with setUserPhone and the phone number with setLanguage.
        preferences.setUserPhone(registerResponse.deviceId)
        preferences.setLanguage(phoneNumber)
        // Runs only after registerUser succeeds and both values are stored.
        registry.register()
        return registerResponse.sms
    }

}
