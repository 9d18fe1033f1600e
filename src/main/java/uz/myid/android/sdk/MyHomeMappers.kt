/*
 * Extension mappers that turn myhome database entities into schedule and UI items, plus a
 * percentage fee calculation. The notification mapper and the fee function return null rather than
 * throwing when input is missing or malformed. For example, a notification value of "<date> 9"
 * maps to the date part and "09:00".
 */
package uz.myid.android.sdk

import java.math.BigDecimal
import java.util.Locale
import uz.click.evo.data.local.entity.myhome.MyHomeAccountDetailEntity
import uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity
import uz.click.evo.data.local.entity.myhome.MyHomeLastPaymentEntity

object MyHomeMappers {

    // notificationDate is "<date> <hour>", e.g. the hour becomes "09:00"
    fun MyHomeAccountEntity.toNotificationSchedule(): ExistingSchedule? {
        val value = notificationDate
        if (value.isNullOrBlank()) return null
        return try {
            val parts = value.split(" ")
            // Both a missing hour and any extra space-separated part return null. A non-numeric
            // hour also returns null.
            if (parts.size != 2) return null
            val date = parts[0]
            val hour = parts[1].toIntOrNull() ?: return null
            // The hour's range is not checked, so 25 gives "25:00".
            ExistingSchedule(date, String.format(Locale.US, "%02d:00", hour))
        } catch (e: Exception) {
            null
        }
    }

    fun calculatePercentFee(amount: BigDecimal?, rate: BigDecimal?, minimum: BigDecimal?): BigDecimal? {
        // A null, zero or negative amount or rate gives null rather than a zero fee.
        if (amount == null || amount <= BigDecimal.ZERO) return null
        if (rate == null || rate <= BigDecimal.ZERO) return null
        // Dividing by 100 always terminates, so divide without a MathContext cannot fail here. For
        // example, an amount of 50000 at a rate of 1.5 gives 750.0.
        val commission = amount.multiply(rate).divide(BigDecimal(100))
        // A null or non-positive minimum means no floor. Otherwise the larger value wins, so the
        // 750.0 above with a minimum of 1000 returns 1000.
        val min = minimum?.takeIf { it > BigDecimal.ZERO } ?: return commission
        return commission.max(min)
    }

    fun MyHomeAccountDetailEntity.toDetailItem(): AccountDetailItem =
        AccountDetailItem(label = label, value = value)

    fun MyHomeLastPaymentEntity.toPaymentItem(): LastPaymentsItemUiState =
        LastPaymentsItemUiState(id = id, hint = hint)
}
