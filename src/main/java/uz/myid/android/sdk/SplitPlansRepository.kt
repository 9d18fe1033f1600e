/*
 * Fetches split payment plans for an order ID and condenses them into a SplitPlanSummary.
 * processValue forwards to fetchSplitPlans, which runs on the background dispatcher. Failures are
 * returned, not thrown, as a Result holding one of the three SplitPlansException subclasses.
 */
package uz.myid.android.sdk

import com.yandex.pay.lite.data.network.requests.split.GetSplitPlansRequestDto
import java.text.SimpleDateFormat
import java.util.Locale

internal class SplitPlansRepository(
    private val api: SplitPlansApi,
 ) : SuspendValueProcessor<String, Result<SplitPlanSummary>>(Dispatchers4.background()) {
    sealed class SplitPlansException : Throwable() {
        /**
         * Indicates that network request failed with exception.
         */
        class RequestFailed : SplitPlansException()

        /**
         * Indicates that there was no valid split plans in response.
         */
        class NoPlansFound : SplitPlansException()

        /**
         * Indicates that the payment interval received from the server was not parsed correctly.
         */
        class InvalidPaymentInterval : SplitPlansException()
    }

    override suspend fun processValue(v: String): Result<SplitPlanSummary> = fetchSplitPlans(v)

    suspend fun fetchSplitPlans(orderId: String): Result<SplitPlanSummary> = runWithContext(Dispatchers4.background()) {
        val response = api.getSplitPlans(SplitPlansRequest(GetSplitPlansRequestDto(orderId)))

        // Any failure in the API result becomes RequestFailed; the original exception is not kept.
        val response1 = response.exceptionOrNull()?.let {
            return@runWithContext Result.failure(SplitPlansException.RequestFailed())
        } ?: response.getOrThrow()

        // Prefers the plan whose id equals defaultPlanId, falls back to the first plan, and
        // returns NoPlansFound only when the list is empty.
        val response2 = response1.plans.find { it.id == response1.defaultPlanId }
            ?: response1.plans.firstOrNull()
            ?: return@runWithContext Result.failure(SplitPlansException.NoPlansFound())

        // A null interval from toRepeatInterval ends the call with InvalidPaymentInterval.
        val paymentInterval = toRepeatInterval(
            intervalType = response2.constructorDetails.paymentInterval.type,
            value = response2.constructorDetails.paymentInterval.value
        ) ?: return@runWithContext Result.failure(SplitPlansException.InvalidPaymentInterval())

        // Dates use the "yyyy-MM-dd" pattern; entries for which parse returns null are dropped
        // from the summary.
        val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val payments = response2.payments.mapNotNull {
            val date = dateTimeFormat.parse(it.dateTime)
            if (date != null) SplitPlanSummary.Payment(
                paidAmount = it.amount.toBigDecimal().toLong(),
                paidAt = date
            ) else null
        }

        // BigDecimal toLong and toInt drop fractions, so an amount of 12.99 becomes 12;
        // plansNumber counts every plan in the response, not only the chosen one.
        Result.success(
            SplitPlanSummary(
                payments = payments,
                plansNumber = response1.plans.size,
                paymentInterval = paymentInterval,
                fee = response2.fee.toBigDecimal().toInt()
            )
        )
    }

    companion object
}
