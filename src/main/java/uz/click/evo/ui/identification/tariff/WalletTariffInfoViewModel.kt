package uz.click.evo.ui.identification.tariff


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.entity.WalletRate
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.remote.servicies.WalletService
import uz.click.evo.data.repository.WalletRepository

class WalletTariffInfoViewModel(
    private val repository: WalletRepository,
    private val loggingManager: LoggingManager,
    private val walletService: WalletService = WalletService.get()
) : BaseViewModel(loggingManager) {

    val tariffs = MutableLiveData<List<WalletRate>>()
    val lightStatus = MutableLiveData<Boolean>()

    init {
        // The server lists every wallet level's rates, the basic level first.
        scope.launch { tariffs.value = walletService.getWalletRates().await().map { it.toEntity() } }

        // Set synchronously in init, so it is ready before the tariffs load; true only while the
        // user is not identified (the light level).
        lightStatus.value = Preferences.UserDetail.isIdentified != true
    }

    fun walletRates(): LiveData<List<WalletRate>> = tariffs

    fun identified(): LiveData<Boolean> = MutableLiveData(lightStatus.value == false)
}
