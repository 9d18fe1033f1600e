package uz.click.evo.ui.transfer.banks

import androidx.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.core.base.LoggingManager
import uz.click.evo.data.remote.response.transfer.IssuerList

/**
 * The bank list screen's view model, written from its callers (BankListActivity, and each
 * BankListFragment that reads it from the activity): issuerlist holds the issuers, loaded once
 * when the model is created; each fragment keeps the issuer whose title matches its type.
 */
class BankListViewModel(
    private val interactor: BankListInteractor = BankListInteractorImpl(),
    loggingManager: LoggingManager? = null
) : BaseViewModel(loggingManager) {

    val issuerlist = MutableLiveData<List<IssuerList>>()

    init {
        disposable.add(
            interactor.getIssuerList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ issuerlist.value = it }, { handleError(it) })
        )
    }
}
