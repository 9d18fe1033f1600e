/*
 * Backs the OTP screen with a read-only UI state, seeded once at construction, and a stream of
 * one-shot side effects that ask the view to dial, call, open a config value or open a chat bot.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.launch

class OtpViewModel(
    val remoteConfig: ConfigStore,
    override val systemInteractor: SystemInteractor,
    override val analyticsManager: AnalyticsTracker,
    userDetailStorage: SettingsStore,
    heldRequestOtpVerification: HeldRequestOtpVerification
) : BaseViewModel(heldRequestOtpVerification) {

    /**
     * Biometric availability falls back to false when the stored setting yields no value; the
     * remote-number flag reflects helpPhone only at construction, so later config changes don't
     * update it.
     */
    val stateFlow = StateFlowFactory.create(
        OtpFragmentUiState(
            biometricIsAvailable = userDetailStorage.loadBiometricEnabled().valueOrNull() ?: false,
            enabledRemoteNumber = helpPhone.isNotEmpty()
        )
    )

    val state: ReadStateFlow<OtpFragmentUiState> = stateFlow.asReadStateFlow()

    private val events = SharedFlowFactory.create<OtpSideEffect>()

    val effects: ReadSharedFlow<OtpSideEffect> = events.asReadSharedFlow()

    val supportNumber: String
        get() = remoteConfig.supportNumber()

    val helpPhone: String
        get() = remoteConfig.helpPhone()

    val configValue: String
        get() = remoteConfig.configValue()

    fun emitPhoneEvent() {
        scope.launch {
            events.emit(OtpSideEffect.OpenDialPad(helpPhone))
        }
    }

    fun emitHotlineEvent() {
        scope.launch {
            val defaultTaxHotline = PhoneNumber("+998700000000")
            // Unlike the other events, this one sends a fixed number rather than a value from the
            // config store.
            events.emit(OtpSideEffect.CallPhone("+998700000000"))
        }
    }

    fun emitConfigEvent() {
        scope.launch {
            events.emit(OtpSideEffect.OpenConfigValue(configValue))
        }
    }

    fun emitSupportEvent() {
        scope.launch {
            events.emit(OtpSideEffect.OpenChatBot(supportNumber))
        }
    }
}
