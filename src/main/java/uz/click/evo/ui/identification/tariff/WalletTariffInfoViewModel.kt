package uz.click.evo.ui.identification.tariff

import androidx.lifecycle.viewModelScope

import androidx.lifecycle.MutableLiveData
import uz.click.evo.core.base.BaseViewModel
import io.UserStatus
import kotlinx.coroutines.launch
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.WalletRepository

class WalletTariffInfoViewModel(
    private val repository: WalletRepository,
    private val loggingManager: LoggingManager
) : BaseViewModel(loggingManager) {

    val tariffs = MutableLiveData<List<TariffDto>>()
    val lightStatus = MutableLiveData<Boolean>()

    init {
        viewModelScope.launch { tariffs.value = repository.loadTariffs() }

        // Set synchronously in init, so it is ready before the tariffs load; true only when the
        // stored user status equals the LIGHT value.
        lightStatus.value = Preferences.UserDetail.status == UserStatus.LIGHT.value()
    }
}
