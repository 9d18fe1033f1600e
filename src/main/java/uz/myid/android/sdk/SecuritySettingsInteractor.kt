package uz.myid.android.sdk

import kotlinx.coroutines.rx2.await
import uz.click.evo.data.local.pref.datastore.SettingsDataStore
import uz.click.evo.data.remote.request.settings.TransferConfirmOtpRequest
import uz.click.evo.data.remote.servicies.SettingsService

/**
 * The security screen's settings work (OtpVerificationViewModel4's settingsInteractor, written from
 * its calls): the log-out's first step wipes the stored data as the card pickers' clear-cache-and-
 * log-out does, and the "confirm each transfer by SMS code" flag is read from and sent to the
 * server and kept in the settings store the screen observes.
 */
class SecuritySettingsInteractor(
    private val clearAllData: FirstStep,
    private val settingsDataStore: SettingsDataStore,
    private val settingsService: SettingsService = SettingsService.get(),
) {
    suspend fun performSecurityCheck() {
        clearAllData.execute()
    }

    suspend fun loadConfig() {
        val response = settingsService.getTransferConfirmOtp().await()
        settingsDataStore.setIsConfirmEachTransferByOtpCode(response.otpEnabled == true)
    }

    suspend fun setConfirmTransfersByOtp(enabled: Boolean) {
        val response = settingsService.setTransferConfirmOtp(TransferConfirmOtpRequest(enabled)).await()
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
        settingsDataStore.setIsConfirmEachTransferByOtpCode(enabled)
    }
}
