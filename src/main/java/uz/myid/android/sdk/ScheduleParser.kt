/*
 * Turns a ScheduleSource into a Schedule inside runCatching, so every thrown error, including the
 * repository's own exceptions, becomes a failed Result. It picks a plan, maps its payment period
 * through toRepeatInterval, then converts each payment's date and amount.
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

fun parseSchedule(source: ScheduleSource): Result<Schedule> {
    return runCatching {
        // 1. Выбираем активный график
        val planIndex = source.selectedPlanId()
        // Falls back to the first plan when no id matches the selected one, and throws
        // NoPlansFound only for an empty plan list.
        val plan = source.plans().firstOrNull { it.id() == planIndex }
            ?: source.plans().firstOrNull()
            ?: throw SplitPlansRepository.SplitPlansException.NoPlansFound()

        // 2. Определяем интервал
        val intervalType = plan.terms().paymentPeriod().unit()
        val paymentInterval = plan.terms().paymentPeriod().count()

        val interval = intervalType.toRepeatInterval(paymentInterval)
            ?: throw SplitPlansRepository.SplitPlansException.InvalidPaymentInterval()

        // 3. Парсим записи
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // paymentsTotal below counts every payment in the plan, including any dropped here.
        val entries = plan.payments().mapNotNull { payment ->
            val date = formatter.parse(payment.date()) ?: return@mapNotNull null
            Schedule.Entry(
                amount = BigDecimal(payment.amount()).toLong(),
                date = date
            )
        }

        // 4. Формируем итоговый Schedule
        Schedule(
            entries = entries,
            paymentsTotal = plan.payments().size,
            interval = interval,
            amount = BigDecimal(plan.amount()).toInt()
        )
    }
}

fun String?.toRepeatInterval(quantity: Int): Schedule.Interval? {
    return when {
        // Only these two pairs are accepted: "day" with 7, or a null unit, returns null, which
        // parseSchedule turns into InvalidPaymentInterval.
        this == "day" && quantity == 14 -> Schedule.Interval.EVERY_TWO_WEEKS
        this == "month" && quantity == 1 -> Schedule.Interval.EVERY_MONTH
        else -> null
    }
}
