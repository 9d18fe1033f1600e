/*
 * View model that exposes one-shot progress and success signals and keeps the currently chosen
 * merchant, backed by the system interactor.
 */
package uz.myid.android.sdk

import com.app.basemodule.utils.LiveEvent

import uz.click.evo.data.local.entity.ServiceMerchant

internal class ServiceMerchantViewModel(
    val loggingManager: ExceptionHandler,
    val systemInteractor: SystemInteractor,
) : BaseViewModel3(loggingManager) {

    /**
     * Serves the constructor's systemInteractor as the base class's repository.
     */
    override val repository: SystemInteractor get() = systemInteractor

    private val progressLiveData = LiveEvent<Boolean>()
    private val successLiveData = LiveEvent<Boolean>()
    /**
     * Stays null until setMerchant is called; getMerchant returns whatever was last stored, null
     * included.
     */
    private var merchant: ServiceMerchant? = null

    fun showProgress() {
        progressLiveData.setValue(true)
    }

    fun showSuccess() {
        successLiveData.setValue(true)
    }

    fun getProgressLiveData(): LiveEvent<Boolean> = progressLiveData

    fun getSuccessLiveData(): LiveEvent<Boolean> = successLiveData

    fun getMerchant(): ServiceMerchant? = merchant

    fun setMerchant(merchant: ServiceMerchant?) {
        this.merchant = merchant
    }
}
