/*
 * Fetches one payment's info for a home through a repository and returns it as a Single.
 */
package uz.click.evo.ui.myhome.payment.info

import com.app.basemodule.extensions.mainThread
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentInfo
import uz.click.evo.data.repository.MyHomePaymentRepository
import uz.click.evo.data.repository.MyHomePaymentRepositoryImpl

class MyHomePaymentInfoInteractorImpl: MyHomePaymentInfoInteractor {
    /**
     * The repository is created on first access and then reused by every later call.
     */
    val myHomePaymentRepository: MyHomePaymentRepository by lazy { MyHomePaymentRepositoryImpl() }

    override fun getInfo(myHomeId: Long, myHomePaymentId: Long): Single<MyHomePaymentInfo> {
        // The third argument is always 5; work runs on the IO scheduler and results are delivered
        // through the mainThread extension.
        return myHomePaymentRepository.getInfo(myHomeId, myHomePaymentId, 5).subscribeOn(Schedulers.io())
            .mainThread()
    }
}
