/*
 * Declares what the report details screen needs: locally stored cards, adding a payment to
 * favourites, repeat-payment details for a payment, and downloading its receipt as a File.
 */
package uz.click.evo.ui.reports.details

import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.remote.request.report.RepeatPaymentDetails
import java.io.File

interface ReportDetailsInteractor {

    fun getCardLocal(): Single<List<CardDto>>

    fun addFavourite(paymentId: Long): Single<Response<Void>>

    fun repeatPayment(paymentId: Long): Single<RepeatPaymentDetails>

    fun downloadReceipt(paymentId: Long, name: String): Flowable<File>

}
