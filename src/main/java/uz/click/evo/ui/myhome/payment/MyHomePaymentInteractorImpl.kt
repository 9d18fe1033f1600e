package uz.click.evo.ui.myhome.payment

import com.app.basemodule.extensions.mainThread
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.repository.MyHomePaymentRepository
import uz.click.evo.data.repository.MyHomePaymentRepositoryImpl

/**
 * Each call subscribes on Schedulers.io() and then passes the repository result through
 * mainThread().
 */
class MyHomePaymentInteractorImpl(): MyHomePaymentInteractor {

    /**
     * Created on first access, so the repository is only built once a call needs it.
     */
    val myHomePaymentRepository: MyHomePaymentRepository by lazy { MyHomePaymentRepositoryImpl() }

    override fun getLocalList(myHomeId: Long): Single<List<MyHomePayment>> {
        return myHomePaymentRepository.getMyHomePaymentsLocal(myHomeId)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }

    override fun updateMyHomePayments(myHomeId: Long): Single<List<MyHomePayment>> {
        return myHomePaymentRepository.updateMyHomePayments(myHomeId)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }
    override fun deletePayment(myHomeId: Long, id: Long): Single<Boolean> {
        return myHomePaymentRepository.deletePayment(myHomeId, id)
            .subscribeOn(Schedulers.io())
            .mainThread()
    }
}
