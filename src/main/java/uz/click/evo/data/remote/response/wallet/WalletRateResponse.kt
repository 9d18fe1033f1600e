package uz.click.evo.data.remote.response.wallet

import java.math.BigDecimal
import uz.click.evo.data.local.entity.WalletRate
import uz.myid.android.sdk.uo1
import com.squareup.moshi.Json

/**
 * Several limit, commission and text fields are nullable here; toEntity replaces every null.
 */
data class WalletRateResponse(
    @Json("code") var code: String = "",
    @Json("type") var type: String = "",
    @Json("refill_comission") var refillComission: BigDecimal = BigDecimal.ZERO,
    @Json("wallet2wallet_comission") var walletToWalletCommission: BigDecimal = BigDecimal.ZERO,
    @Json("wallet2card_comission") var walletToCardCommission: BigDecimal? = BigDecimal.ZERO,
    @Json("usage_limit") var usageLimit: BigDecimal? = BigDecimal.ZERO,
    @Json("delete_limit") var deleteLimit: BigDecimal = BigDecimal.ZERO,
    @Json("month_limit") var monthLimit: BigDecimal? = BigDecimal.ZERO,
    @Json("month_limit_brv") var monthLimitBrv: BigDecimal? = BigDecimal.ZERO,
    @Json("usage_limit_brv") var usageLimitBrv: BigDecimal? = BigDecimal.ZERO,
    @Json("month_limit_text") var monthLimitText: String? = "",
    @Json("usage_limit_text") var usageLimitText: String? = "",
) {
    /**
     * Maps to WalletRate with no null values: null commission and brv limits become zero and null
     * texts become empty, but null usageLimit and monthLimit take uo1.a.c() instead of zero.
     */
    fun toEntity(): WalletRate {
        return WalletRate(
            code = code,
            type = type,
            refillComission = refillComission,
            walletToWalletCommission = walletToWalletCommission,
            walletToCardCommission = walletToCardCommission ?: BigDecimal.ZERO,
            usageLimit = usageLimit ?: uo1.a.c(),
            deleteLimit = deleteLimit,
            monthLimit = monthLimit ?: uo1.a.c(),
            monthLimitBrv = monthLimitBrv ?: BigDecimal.ZERO,
            usageLimitBrv = usageLimitBrv ?: BigDecimal.ZERO,
            monthLimitText = monthLimitText ?: "",
            usageLimitText = usageLimitText ?: "",
        )
    }
}
