package uz.click.evo.data.repository

import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.remote.request.myhomepayment.GetMyHomePaymentInfoRequest
import uz.click.evo.data.remote.request.myhomepayment.GetMyHomePaymentsRequest
import uz.click.evo.data.remote.request.myhomepayment.MyHomePaymentConfirmRequest
import uz.click.evo.data.remote.request.myhomepayment.MyHomePaymentDeleteRequest
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentConfirm
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentInfo
import uz.click.evo.data.remote.servicies.MyHomePaymentService

/**
 * The payments of a home over MyHomePaymentService (written here: no implementation stood anywhere;
 * the pay form, PayInteractorImpl and the my-home interactors create it by this name). The save
 * request's keys follow the favourite requests (service_id, parameters, api_version) and the home's
 * own (myhome_id, id). The local members read the my_home_payment table, which the database's
 * schema does not create (MyHomePaymentDao has no accessor in EvoDatabase), so they refuse.
 */
class MyHomePaymentRepositoryImpl(
    private val api: MyHomePaymentService = MyHomePaymentService.get()
) : MyHomePaymentRepository {

    override fun addToPayments(
        myHomePaymentId: Long?,
        apiVersion: Int,
        serviceId: Long,
        myHomeId: Long,
        parameters: HashMap<String, Any>,
        data: HashMap<String, Any>
    ): Single<Response<Void>> = api.addToPayments(HashMap<String, Any>().apply {
        myHomePaymentId?.let { put("id", it) }
        put("myhome_id", myHomeId)
        put("service_id", serviceId)
        put("api_version", apiVersion)
        put("parameters", parameters)
        put("data", data)
    })

    override fun updateMyHomePayments(myHomeId: Long): Single<List<MyHomePayment>> =
        api.getPayments(GetMyHomePaymentsRequest(myHomeId)).map { list -> list.map { it.wrapFromResponse(myHomeId) } }

    override fun deletePayment(myHomeId: Long, id: Long): Single<Boolean> =
        api.deleteMyHome(MyHomePaymentDeleteRequest(id, myHomeId)).map { it.isSuccessful }

    override fun getMyHomePaymentsLocal(myHomeId: Long): Single<List<MyHomePayment>> =
        Single.error(UnsupportedOperationException(NO_TABLE))

    override fun getInfo(myHomeId: Long, myHomePaymentId: Long, apiVersion: Int): Single<MyHomePaymentInfo> =
        api.getPaymentInfo(GetMyHomePaymentInfoRequest(myHomeId, myHomePaymentId, apiVersion))

    override fun paymentConfirm(
        myHomeId: Long,
        accountId: Long,
        paymentIdList: List<Long>,
        amount: Double?
    ): Single<List<MyHomePaymentConfirm>> =
        api.paymentConfirm(MyHomePaymentConfirmRequest(myHomeId, accountId, paymentIdList, amount?.toBigDecimal()))

    override fun getMyHomePaymentByIds(serviceIds: Array<Long>): List<MyHomePayment> =
        throw UnsupportedOperationException(NO_TABLE)

    override fun getPaymentById(id: Long): MyHomePayment = throw UnsupportedOperationException(NO_TABLE)

    private companion object {
        const val NO_TABLE = "my_home_payment is not in the database schema"
    }
}
