/*
 * Holds the support form's state as LiveData and submits tickets through a lazily created
 * SettingsRepositoryImpl. addTicket raises loadingSupport and clears it in doFinally, so the flag
 * drops on both success and error. Success posts finishActivity. A RequestException also has its
 * message posted to the application-wide errorHandled, and every error is then passed to
 * errorProcess.
 */
package uz.click.evo.ui.settings.support

import androidx.lifecycle.MutableLiveData
import com.app.basemodule.extensions.plus
import com.app.basemodule.utils.LiveEvent
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.utils.rxrpc.RequestException
import uz.click.evo.ui.EvoApplication
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.data.repository.SettingsRepositoryImpl

class SupportWriteViewModel : BaseViewModel() {
    val settingsInteractor: SettingsRepository by lazy {
        SettingsRepositoryImpl()
    }

    val paymentDetails = MutableLiveData<ArrayList<String>>()
    val currentSupportCategory = MutableLiveData<TicketDto>()
    val loadingSupport = MutableLiveData<Boolean>()

    val finishActivity = LiveEvent<Boolean>()

    fun addTicket(type: String, clientName: String, description: String) {
        // postValue is used here and in the callbacks because they may run off the main thread.
        loadingSupport.postValue(true)
        disposable + settingsInteractor.addTicket(type, clientName, description)
            .doFinally {
                loadingSupport.postValue(false)
            }.subscribe({
                finishActivity.postValue(true)
            }, {
                if (it is RequestException) {
                    EvoApplication.errorHandled.postValue(it.message)
                }
                errorProcess(it)
            })

    }

}
