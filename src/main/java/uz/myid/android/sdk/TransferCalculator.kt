/*
 * Computes amounts, limits and commissions for a transfer between two currencies, and caches
 * transfer outcomes per sender and receiver. setSettings and setSendMode store state and then
 * rebuild the commission limits, so call them before reading minimumAmount or
 * calculateMaxSendable. updateAmounts turns an entered amount into the send and receive totals.
 * The derived properties and commission methods then read those totals through baseAmount. The
 * mode flag decides which side's limits are converted by rate and which amount serves as the
 * commission base.
 */
package uz.myid.android.sdk

import uz.tbm.antifraudmobilesdk.network.model.ApiError

import java.math.BigDecimal
import java.math.RoundingMode

class TransferCalculator {
    /**
     * Two-level cache from sender account id, then receiver card number hash, to the last stored
     * outcome. Only putTransferResult fills it and only clearCache empties it.
     */
    private val resultsByAccount: HashMap<Long, HashMap<String, LocalTransferData>> = HashMap()
    private var settings: TransferData? = null
    private var commissionLimits: ActualLimit? = null
    var sendAmount: BigDecimal = BigDecimal.ZERO
        private set
    var receiveAmount: BigDecimal = BigDecimal.ZERO
        private set
    /**
     * True when the entered amount is on the sending side. It switches both the limit conversion
     * and the commission base.
     */
    private var sendMode: Boolean = true

    fun recalculateLimits() {
        // Without settings the previous limits are kept unchanged.
        val data = settings ?: return
        // Each bound is the tighter of the side's own limit and the other side's limit converted
        // by rate. Example in send mode: sendMinLimit 10 and receiveCurrencyRate 12.345 give
        // minForReceive 123.45 (rounded down), so with receiveMinLimit 100 the minLimit is
        // max(123.45, 100) = 123.45.
        commissionLimits = if (!sendMode) {
            val minLimit = data.receiveMinLimit.orZero()
            val minForSend = minLimit.multiply(data.sendCurrencyRate)
                .setScale(2, RoundingMode.DOWN)
            val maxLimit = data.receiveMaxLimit ?: data.MILLIARD100
            val maxForSend = maxLimit.multiply(data.sendCurrencyRate)
                .setScale(2, RoundingMode.DOWN)
            ActualLimit(
                minLimit = data.sendMinLimit.orZero().max(minForSend),
                maxLimit = (data.sendMaxLimit ?: data.MILLIARD100).min(maxForSend),
                percent = data.percent,
                percentMain = data.premiumCommissionPercent,
                limit = data.premiumLimit
            )
        } else {
            val minLimit = data.sendMinLimit.orZero()
            val minForReceive = minLimit.multiply(data.receiveCurrencyRate)
                .setScale(2, RoundingMode.DOWN)
            val maxLimit = data.sendMaxLimit ?: data.MILLIARD100
            val maxForReceive = maxLimit.multiply(data.receiveCurrencyRate)
                .setScale(2, RoundingMode.DOWN)
            ActualLimit(
                minLimit = minForReceive.max(data.receiveMinLimit.orZero()),
                maxLimit = maxForReceive.min(data.receiveMaxLimit ?: data.MILLIARD100),
                percent = data.percent,
                percentMain = data.premiumCommissionPercent,
                limit = data.premiumLimit
            )
        }
    }

    fun updateAmounts(amount: BigDecimal) {
        val data = settings
        if (!sendMode) {
            // Missing settings fall back to a rate of one, so both amounts equal the input rounded
            // to two places.
            val sendRate = data?.sendCurrencyRate ?: BigDecimal.ONE
            val receiveRate = data?.receiveCurrencyRate ?: BigDecimal.ONE
            // The amount is scaled by the receive rate, and that rounded value is scaled again by
            // the send rate. Example: rates 2 (receive) and 0.5 (send) with amount 10 give
            // receiveAmount 20.00 and sendAmount 10.00.
            val received = amount.multiply(receiveRate).setScale(2, RoundingMode.HALF_EVEN)
            sendAmount = received.multiply(sendRate).setScale(2, RoundingMode.HALF_EVEN)
            receiveAmount = received
        } else {
            val sendRate = data?.sendCurrencyRate ?: BigDecimal.ONE
            val receiveRate = data?.receiveCurrencyRate ?: BigDecimal.ONE
            val sent = amount.multiply(sendRate).setScale(2, RoundingMode.HALF_EVEN)
            sendAmount = sent
            receiveAmount = sent.multiply(receiveRate).setScale(2, RoundingMode.HALF_EVEN)
        }
    }

    fun clearCache() {
        resultsByAccount.clear()
    }

    /**
     * Settings decide which side is charged; with no settings this is receiveAmount.
     */
    val transactionAmount: BigDecimal
        get() = if (settings?.isTransactionSendAmount == true) sendAmount else receiveAmount

    /**
     * The commission base is the amount on the side opposite the mode.
     */
    val baseAmount: BigDecimal
        get() = if (sendMode) receiveAmount else sendAmount

    fun getConvertedBalance(card: CardDto?, formCurrency: CurrencyCode?): BigDecimal? {
        // A card already in the send currency keeps its balance. Otherwise the balance is scaled
        // by the receive rate, or null is returned when the card or its balance is null.
        return if (formCurrency == settings?.sendCurrency) {
            card?.balance
        } else if (card?.balance != null) {
            card.balance!!.multiply(settings?.receiveCurrencyRate.orZero())
        } else {
            null
        }
    }

    fun calculateCommission(percent: BigDecimal): BigDecimal {
        // The percent is divided by MoneyConstants.hundred at scale 100 so the fraction keeps its
        // precision; the product is not rounded. Example: base 250 at 1.5 percent gives 3.75.
        return baseAmount.multiply(percent.divide(MoneyConstants.hundred, 100, RoundingMode.HALF_EVEN))
    }

    fun getApplicablePercent(isPremium: Boolean, tariff: BigDecimal): BigDecimal {
        // The premium rate applies only while baseAmount does not exceed tariff; otherwise, or
        // when not premium, the cashback percent is used.
        val percent = if (isPremium && baseAmount <= tariff) {
            settings?.premiumPercent
        } else {
            settings?.cashbackPercent
        }
        return percent.orZero()
    }

    fun calculateCommissionWithMin(percent: BigDecimal): BigDecimal {
        val commission = baseAmount.multiply(percent.divide(MoneyConstants.hundred, 100, RoundingMode.HALF_EVEN))
        val minimum = settings?.minCommissionAmount.orZero()
        // A commission below the configured minimum is raised to that minimum.
        return if (commission < minimum) settings?.minCommissionAmount.orZero() else commission
    }

    fun findTransferResult(sender: CardDto, receiver: CardDto): LocalTransferData? {
        // Returns null when nothing is cached for this sender and receiver pair.
        if (!resultsByAccount.containsKey(sender.accountId) ||
            resultsByAccount[sender.accountId]?.containsKey(receiver.cardNumberHash) != true
        ) {
            return null
        }
        val result = resultsByAccount[sender.accountId]?.get(receiver.cardNumberHash)
        // A cached entry counts only when it holds transfer data or an ApiError. Entries holding
        // both data and an error are treated as absent.
        return if (result?.transferData == null && (result?.error == null || result.error !is ApiError)) {
            null
        } else {
            if (result?.transferData != null && result.error != null) null else result
        }
    }

    fun calculateMaxSendable(percent: BigDecimal, sender: CardDto?, limit: BigDecimal?): BigDecimal {
        val limitValue = commissionLimits?.maxLimit.orZero()
        // Without an updated sender card or a limit, the converted maximum is used. Otherwise the
        // limit is divided by one plus the percent so that amount plus commission fits; for
        // example, limit 1010 at 1 percent gives 1000, which is then capped by the maximum.
        var maxSend = if (sender?.isUpdated != true || limit == null) {
            limitValue
        } else {
            limit.divide(
                BigDecimal.ONE.add(percent.divide(MoneyConstants.hundred, 100, RoundingMode.HALF_EVEN)),
                100,
                RoundingMode.HALF_EVEN
            ).coerceAtMost(limitValue)
        }
        // Rounding down to whole units keeps the result within the computed bound.
        maxSend = maxSend.setScale(0, RoundingMode.DOWN)
        return maxSend
    }

    val minimumAmount: BigDecimal
        get() = commissionLimits?.minLimit.orZero()

    val premiumLimit: BigDecimal?
        get() = settings?.premiumLimit

    val currencyRateText: String
        get() = settings?.currencyRateText ?: ""

    fun calculateCommissionAmount(
        isPremium: Boolean,
        amount: BigDecimal,
        includeVat: Boolean,
        vatAmount: BigDecimal
    ): BigDecimal {
        val limits = commissionLimits
        // Premium returns percentMain as is; every other case defers to resolveLimit on the stored
        // limits.
        return if (isPremium) {
            limits?.percentMain.orZero()
        } else {
            limits?.resolveLimit(amount, includeVat, vatAmount).orZero()
        }
    }

    val isTafApplicable: Boolean
        get() = settings?.tafMinAmount.orZero() <= baseAmount

    val isSendMode: Boolean
        get() = sendMode

    fun putTransferResult(sender: Long, receiver: String, transferData: TransferData?, error: Throwable?): LocalTransferData {
        val result = LocalTransferData(transferData, error)
        // Replaces any earlier entry for the same sender and receiver.
        if (resultsByAccount.containsKey(sender)) {
            resultsByAccount[sender]!![receiver] = result
        } else {
            resultsByAccount[sender] = hashMapOf(receiver to result)
        }
        return result
    }

    fun setSendMode(sendMode: Boolean) {
        // Limits depend on the mode, so they are rebuilt immediately.
        this.sendMode = sendMode
        recalculateLimits()
    }

    fun setSettings(settings: TransferData?) {
        // Limits are rebuilt here too, though null settings leave the old limits in place.
        this.settings = settings
        recalculateLimits()
    }

    companion object
}
