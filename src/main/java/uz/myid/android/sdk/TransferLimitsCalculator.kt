package uz.myid.android.sdk

import uz.click.evo.data.local.pref.datastore.UserDetailDataStore
import uz.click.evo.data.remote.response.transfer.TransferData
import uz.click.evo.ui.transfer.TransferInteractor

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

class TransferLimitsCalculator(
    private val transferApi: TransferInteractor,
    private val balanceSource: UserDetailDataStore,
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the premium observer. Main keeps
     * request callbacks on the same thread as the unsynchronized HashMaps below.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Keyed by user id, then by phone.
     */
    private val tariffCache =
        hashMapOf<Long, MutableMap<String, TransferDataCards>>()
    private val flagCache = hashMapOf<Long, MutableMap<String, Boolean>>()

    private var phoneNumber: String? = null

    private var amount: BigDecimal? = null

    private var hasAmountLimit: Boolean = false
    private var minLimit: BigDecimal? = null
    private var maxLimit: BigDecimal? = null
    private var userId: Long? = null
    private var tariff: TransferData? = null

    private var premiumActive: Boolean = false
    private var hasPremiumLimit: Boolean = false


    private var balance = BigDecimal.ZERO


    private var calcJob: Job? = null

    private val state = MutableStateFlow(AccountDetails())
    val stateFlow = state.asStateFlow()

    init {
        observePremium()
    }

    fun refreshTariff() {
        val (id, phone) = currentKey() ?: return
        val cached = getCachedResult(id, phone)
        val inFlight = getFlag(id, phone)
        // A cached result, failures included, wins over the network. A key already in flight is
        // left alone, since its job will deliver the result. A failed key therefore keeps showing
        // its error until clearCaches() or reset().
        when {
            cached != null -> {
                calcJob?.cancel()
                handleResult(cached)
            }

            !inFlight -> {
                calcJob?.cancel()
                requestTariff(id, phone)
            }

            else -> {}
        }
    }

    fun setAmounts(userId: Long, amount: BigDecimal?, hasAmountLimit: Boolean, minLimit: BigDecimal?, maxLimit: BigDecimal?) {
        this.userId = userId
        this.amount = amount
        this.hasAmountLimit = hasAmountLimit
        this.minLimit = minLimit
        this.maxLimit = maxLimit
        // Without a phone no tariff can be fetched, so the limits passed here are shown directly.
        if (phoneNumber == null) {
            clearTariff()
        } else {
            refreshTariff()
        }
    }

    fun setPhoneNumber(phone: String?) {
        phoneNumber = phone
        if (phone == null) {
            clearTariff()
        } else {
            refreshTariff()
        }
    }

    fun setPremiumEnabled(enabled: Boolean) {
        // The balance is recomputed before recalculate(), which reads it from state.
        state.update { last ->
            last.copy(
                amountSet = enabled,
                balance = effectiveBalance(enabled, last.actualLimit, last.premium)
            )
        }

        recalculate()
    }

    fun reset() {
        calcJob?.cancel()
        hasPremiumLimit = false
        tariff = null
        // Emptying the caches forces refreshTariff() below to refetch.
        tariffCache.clear()
        flagCache.clear()
        state.update { last ->
            last.copy(premium = isPremium())
        }
        if (phoneNumber == null) {
            clearTariff()
        } else {
            refreshTariff()
        }
    }

    fun clearCaches() {
        tariffCache.clear()
        flagCache.clear()
    }

    fun cancelScope() {
        scope.cancel()
    }

    private fun observePremium() {
        balanceSource.isPremium
            .distinctUntilChanged()
            .onEach {
                // The flag must be stored before isPremium() is read.
                setPremium(it)
                state.update { last ->
                    last.copy(premium = isPremium())
                }
                recalculate()
            }
            .launchIn(scope)
    }

    private fun requestTariff(id: Long, phone: String) {
        setFlag(id, phone, true)
        calcJob = scope.launch {
            state.update { last ->
                last.copy(loading = true, error = null)
            }
            try {
                val data = transferApi.getTransferData(id, phone).await()
                cacheResult(id, phone, data, null)
                applyTariff(data)
            } catch (e: Exception) {
                // The kotlinx cancellation exception is this JVM type, so a request cancelled by a
                // newer one or by reset() is neither cached as a failure nor shown as an error.
                if (e !is CancellationException) {
                    cacheResult(id, phone, null, e)
                    handleError(e)
                }
            } finally {
                // The flag is cleared even on cancellation, so a later refreshTariff() for the
                // same key can start a new request.
                setFlag(id, phone, false)
                // A cancelled job leaves the loading state to whatever replaced it: handleResult()
                // or the next request.
                if (isActive) {
                    state.update { last ->
                        last.copy(loading = false)
                    }
                }
            }
        }
    }

    private fun handleResult(result: TransferDataCards) {
        state.update { last -> last.copy(loading = false) }
        val data = result.transferData
        if (data != null) {
            applyTariff(data)
        } else {
            // Only reached for entries that passed isSingleResult(), so throwable is normally
            // present.
            val throwable = result.throwable ?: Exception("Unknown error")
            setErrorMessage(throwable)
        }
    }

    private fun handleError(throwable: Throwable) {
        setErrorMessage(throwable)
    }

    private fun applyTariff(transfer: TransferData) {
        // Uses the stricter bound from the send and receive limits: the larger minimum and the
        // smaller maximum.
        val min = transfer.sendMinLimit?.max(transfer.receiveMinLimit)
            ?: BigDecimal.ZERO

        val max = transfer.sendMaxLimit?.min(transfer.receiveMaxLimit)
            ?: MoneyConstants.MAX_DOUBLE

        val limits = ActualLimit2(
            minLimit = min,
            maxLimit = max,
            percent = transfer.percent,
            premiumCommissionPercent = transfer.premiumCommissionPercent,
            premiumLimit = transfer.premiumLimit
        )

        this.tariff = transfer

        if (transfer.premiumLimit != null) {
            hasPremiumLimit = true
        }

        // Read once so that premium and the net balance inside the update use the same flag.
        val premiumAtApply = isPremium()
        state.update { last ->
            last.copy(
                error = null,
                actualLimit = limits,
                premium = premiumAtApply,
                balance = effectiveBalance(last.amountSet, limits, premiumAtApply),
                minAmount = transfer.tafMinAmount.orZero() <= last.balance
            )
        }

        recalculate()
    }

    private fun recalculate() {
        val currentState = state.value
        // Nothing is computed until limits exist. clearTariff() installs the caller's limits with
        // a null percent so this still runs.
        val limit = currentState.actualLimit ?: return
        val transfer = tariff

        val (fee, cashback) = calculateFees(limit, transfer)

        val premiumLimitValue = transfer?.premiumLimit ?: BigDecimal.ZERO
        val maxLimitValue = limit.maxLimit ?: MoneyConstants.MAX_DOUBLE
        val percent = limit.selectPercentInRange(
            currentState.balance,
            currentState.premium,
            amount ?: BigDecimal.ZERO
        )

        val allowedAmount = capToLimit(percent, maxLimitValue)
        updateCashbackEligibility(
            currentState.premium,
            percent ?: BigDecimal.ZERO,
            premiumLimitValue,
            fee,
            limit.minLimit ?: BigDecimal.ZERO
        )

        val limitStatus = computeStatus(
            actualLimit = limit,
            totalCommissionEntered = fee,
            amount = amount,
            allowedAmount = allowedAmount
        )

        state.update { last ->
            last.copy(
                availableAmount = allowedAmount,
                transferCommission = fee,
                cashback = cashback,
                limitStatus = limitStatus
            )
        }

        updatePremiumLimit(premiumLimitValue)
    }

    private fun calculateFees(
        actualLimit: ActualLimit2,
        transfer: TransferData?
    ): Pair<BigDecimal?, BigDecimal> {
        val currentBalance = state.value.balance

        val transferCommissionPercent = actualLimit.selectPercent(
            currentBalance,
            state.value.premium
        )

        // Commission is balance × percent / 100, raised to minCommissionAmount. For example, 1000
        // at 1.5% gives 15, or 20 if the minimum is 20. A null percent gives a null commission.
        val transferCommission = transferCommissionPercent?.let { percent ->
            currentBalance
                .multiply(percent)
                .divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)
                .let { commission ->
                    val minimumCommission = transfer?.minCommissionAmount
                    if (minimumCommission != null && commission < minimumCommission) {
                        minimumCommission
                    } else {
                        commission
                    }
                }
        }

        // Premium users get premiumPercent while the balance is at or below premiumLimit. Above
        // it, or without premium, they get cashbackPercent.
        val cashbackPercent = if (state.value.premium) {
            val premiumLimit = transfer?.premiumLimit ?: BigDecimal.ZERO
            if (currentBalance <= premiumLimit) {
                transfer?.premiumPercent ?: BigDecimal.ZERO
            } else {
                transfer?.cashbackPercent ?: BigDecimal.ZERO
            }
        } else {
            transfer?.cashbackPercent ?: BigDecimal.ZERO
        }

        val cashback = currentBalance
            .multiply(cashbackPercent)
            .divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN)

        return transferCommission to cashback
    }

    private fun setErrorMessage(throwable: Throwable) {
        val description = when (throwable) {
            is ApiResponseException -> throwable.error.message
            is ApiException4 -> throwable.details
            is ValidationException -> throwable.errorMessage
            else -> null
        }
        // A blank message, or any other exception type, falls back to the generic text.
        val message = description?.takeIf { it.isNotBlank() } ?: "Network error"
        state.update { last -> last.copy(error = message) }
    }

    private fun updatePremiumLimit(premiumLimit: BigDecimal?) {
        // A negative limit is dropped.
        val validLimit = if (state.value.premium &&
            premiumLimit != null &&
            !FormatUtils.isNegative(premiumLimit)
        ) PremiumLimit(premiumLimit) else null
        // True when premium is on and the loaded tariff has no premium limit.
        val premiumLimitState = state.value.premium && tariff != null && tariff?.premiumLimit == null
        state.update { last ->
            last.copy(
                premiumLimit = validLimit,
                premiumLimitState = premiumLimitState
            )
        }
    }

    fun clearTariff() {
        tariff = null
        state.update { last ->
            last.copy(
                actualLimit = ActualLimit2(
                    minLimit = minLimit,
                    maxLimit = maxLimit,
                    percent = null
                ),
                loading = false,
                error = null
            )
        }
        recalculate()
    }

    private fun computeStatus(
        actualLimit: ActualLimit2,
        totalCommissionEntered: BigDecimal?,
        amount: BigDecimal?,
        allowedAmount: BigDecimal
    ): LimitCheckResult {
        val minLimit = actualLimit.minLimit.orZero()
        // A missing max limit becomes zero here, so any positive balance reaches TransferLimit.
        val maxLimit = actualLimit.maxLimit.orZero()
        val currentBalance = state.value.balance

        // Checks the raw balance field, not the net state balance. A zero balance skips every
        // check below.
        if (balance.isZero()) return LimitCheckResult.Default

        val commissionPercent = actualLimit.selectPercentInRange(
            currentBalance,
            state.value.premium,
            amount ?: BigDecimal.ZERO
        ) ?: BigDecimal.ZERO

        // For example, min 100 at 2% gives 102.
        val minLimitPlusCommission =
            minLimit + (minLimit * commissionPercent.divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN))

        // The checks run in order and the first match wins. Reordering them changes which status
        // is reported.
        if (allowedAmount < minLimit) {
            return LimitCheckResult.NotEnoughMoneyMinLimitError(minLimitPlusCommission)
        }

        if (FormatUtils.isSameAmount(allowedAmount, minLimit) &&
            FormatUtils.isNotEqualTo(currentBalance, allowedAmount)
        ) {
            return LimitCheckResult.OnlySendMinLimitError(minLimit)
        }

        if (amount != null && currentBalance > amount) {
            return LimitCheckResult.NotEnoughMoneyError
        }

        if (currentBalance < minLimit) {
            return LimitCheckResult.BelowMinLimitError(minLimit)
        }

        if (currentBalance > maxLimit) {
            return LimitCheckResult.TransferLimitError(minLimit, maxLimit)
        }

        if (currentBalance > allowedAmount) {
            return LimitCheckResult.NotEnoughMoneyError
        }

        return LimitCheckResult.Validated
    }

    /**
     * Treats inputAmount as amount plus commission and returns the amount. For example, 1015 at
     * 1.5% gives 1015 / 1.015 = 1000. With minCommissionAmount 20, the 15 commission is too small,
     * so the result is 1015 - 20 = 995, floored at zero.
     */
    private fun applyCommission(
        inputAmount: BigDecimal,
        actualLimit: ActualLimit2?,
        premiumEnabled: Boolean
    ): BigDecimal {
        val percent = actualLimit?.selectPercent(inputAmount, premiumEnabled) ?: BigDecimal.ZERO
        // A zero or negative percent leaves the amount unchanged.
        if (FormatUtils.isNotPositive(percent)) return inputAmount

        val divisor = BigDecimal.ONE + percent.divide(MoneyConstants.HUNDRED,
            100,
            RoundingMode.HALF_EVEN
        )
        val base = inputAmount.divide(divisor, 100, RoundingMode.HALF_EVEN)

        // minCommissionAmount cap
        val minCap = tariff?.minCommissionAmount
        if (minCap != null) {
            val commissionAmount = inputAmount.subtract(base)
            if (commissionAmount < minCap) {
                return (inputAmount - minCap).coerceAtLeast(BigDecimal.ZERO)
            }
        }
        return base
    }

    /**
     * When amountSet is true, the state balance is net of commission. Otherwise it is the raw
     * balance.
     */
    private fun effectiveBalance(
        amountSet: Boolean,
        actualLimit: ActualLimit2?,
        premiumEnabled: Boolean
    ): BigDecimal =
        if (amountSet)
            applyCommission(balance, actualLimit, premiumEnabled)
        else
            balance

    /**
     * Only applies when hasAmountLimit is set and amount is non-null. amount is taken as gross and
     * reduced by the percent, for example 2020 at 1% gives 2000. The result never exceeds
     * defaultMax.
     */
    private fun capToLimit(
        percent: BigDecimal?,
        defaultMax: BigDecimal
    ): BigDecimal {
        val limit = if (hasAmountLimit) amount else null

        if (limit == null) return defaultMax

        return if (percent != null) {
            val base = limit.divide(
                BigDecimal.ONE +
                    percent.divide(MoneyConstants.HUNDRED, 100, RoundingMode.HALF_EVEN),
                100,
                RoundingMode.HALF_EVEN
            )
            base.coerceAtMost(defaultMax)
        } else {
            limit.coerceAtMost(defaultMax)
        }
    }

    fun setBalance(value: BigDecimal) {
        this.balance = value
        state.update { last ->
            last.copy(
                balance = effectiveBalance(last.amountSet, last.actualLimit, last.premium)
            )
        }
        recalculate()
    }

    fun updateCashbackEligibility(
        premiumEnabled: Boolean,
        percent: BigDecimal,
        premiumLimit: BigDecimal?,
        transferCommissionEntered: BigDecimal?,
        minLimit: BigDecimal
    ) {
        // Uses the raw balance, minus the commission when it is known.
        val remaining =  balance.minus(transferCommissionEntered.orZero())
        val canEarnCashback = remaining >= minLimit

        // Under premium, cashback is flagged only once the net balance exceeds the premium limit.
        val shouldEnable = if (premiumEnabled) {
            percent > BigDecimal.ZERO &&
                state.value.balance > (premiumLimit ?: BigDecimal.ZERO) &&
                canEarnCashback
        } else {
            percent > BigDecimal.ZERO && canEarnCashback
        }

        state.update { last ->
            last.copy(
                cashbackState = shouldEnable
            )
        }
    }


    private data class TransferDataCards(
        val transferData: TransferData?,
        val throwable: Throwable?,
    )

    /**
     * Only entries holding exactly one of data or throwable count as cached results. Entries with
     * both or neither are ignored.
     */
    private fun isSingleResult(result: TransferDataCards): Boolean =
        (result.transferData == null) xor (result.throwable == null)

    /**
     * Premium is true if either the flow reports it or any applied tariff carried a premiumLimit.
     * hasPremiumLimit is cleared only by reset().
     */
    private fun isPremium() = premiumActive || hasPremiumLimit
    private fun setPremium(active: Boolean) {
        premiumActive = active
    }

    private fun currentKey(): Pair<Long, String>? {
        val id = userId ?: return null
        val phone = phoneNumber ?: return null
        return id to phone
    }

    private fun getCachedResult(transferAccountId: Long, cardPhone: String): TransferDataCards? {
        return tariffCache[transferAccountId]?.get(cardPhone)?.takeIf { isSingleResult(it) }
    }

    private fun setFlag(transferAccountId: Long, cardPhone: String, inFlight: Boolean) {
        val bucket = flagCache.getOrPut(transferAccountId) { hashMapOf() }
        bucket[cardPhone] = inFlight
    }

    private fun getFlag(transferAccountId: Long, cardPhone: String): Boolean {
        return flagCache[transferAccountId]?.get(cardPhone) == true
    }

    private fun cacheResult(
        transferAccountId: Long,
        cardPhone: String,
        data: TransferData?,
        error: Throwable?,
    ): TransferDataCards {
        val result = TransferDataCards(data, error)
        val bucket = tariffCache.getOrPut(transferAccountId) { hashMapOf() }
        bucket[cardPhone] = result
        return result
    }
}
