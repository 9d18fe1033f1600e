/*
 * Contract for payments attached to a home record. It covers adding, refreshing, deleting and
 * reading them locally, fetching info, and confirming a batch of payment ids from one account with
 * an optional amount. The last two methods return directly instead of through a Single.
 */
package uz.click.evo.data.repository

import io.reactivex.Single

import retrofit2.Response

import uz.click.evo.data.local.entity.MyHomePayment
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentConfirm
import uz.click.evo.data.remote.response.myhomepayments.MyHomePaymentInfo

interface MyHomePaymentRepository {
    /**
     * myHomePaymentId defaults to null. Parameters and data are mutable maps of arbitrary values.
     */
    fun addToPayments(myHomePaymentId:Long?=null,apiVersion:Int,serviceId:Long,myHomeId:Long,parameters:HashMap<String,Any>,data:HashMap<String,Any>):Single<Response<Void>>
    fun updateMyHomePayments(myHomeId:Long): Single<List<MyHomePayment>>
    fun deletePayment(myHomeId:Long,id:Long):Single<Boolean>
    fun getMyHomePaymentsLocal(myHomeId:Long):Single<List<MyHomePayment>>
    fun getInfo(myHomeId:Long,myHomePaymentId:Long,apiVersion:Int):Single<MyHomePaymentInfo>
    fun paymentConfirm(myHomeId:Long,accountId:Long,paymentIdList:List<Long>,amount: Double?):Single<List<MyHomePaymentConfirm>>
    fun getMyHomePaymentByIds(serviceIds:Array<Long>):List<MyHomePayment>
    fun getPaymentById(id:Long):MyHomePayment
}
