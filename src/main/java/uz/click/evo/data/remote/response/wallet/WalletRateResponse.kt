/*
 * Holds a wallet's commission rates, limits and limit texts as Moshi reads them from JSON.
 * toEntity turns them into the local WalletRate entity, resolving every nullable field so the
 * entity carries concrete values.
 */
package uz.click.evo.data.remote.response.wallet

import java.math.BigDecimal
import uz.click.evo.data.local.entity.WalletRate
import uz.myid.android.sdk.MoneyConstants
import com.squareup.moshi.Json

/**
 * Every field is a var with a default, so a key missing from the JSON keeps its default. The
 * nullable fields can also take an explicit JSON null, which toEntity later replaces.
 */
data class WalletRateResponse(
    @Json(name = "code") var code: String = "",
    @Json(name = "type") var type: String = "",
    @Json(name = "refill_comission") var refillComission: BigDecimal = BigDecimal.ZERO,
    @Json(name = "wallet2wallet_comission") var walletToWalletCommission: BigDecimal = BigDecimal.ZERO,
    @Json(name = "wallet2card_comission") var walletToCardCommission: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "usage_limit") var usageLimit: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "delete_limit") var deleteLimit: BigDecimal = BigDecimal.ZERO,
    @Json(name = "month_limit") var monthLimit: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "month_limit_brv") var monthLimitBrv: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "usage_limit_brv") var usageLimitBrv: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "month_limit_text") var monthLimitText: String? = "",
    @Json(name = "usage_limit_text") var usageLimitText: String? = "",
) {
    /**
     * Maps to WalletRate with no null values: null commission and brv limits become zero and null
     * texts become empty, but null usageLimit and monthLimit take MoneyConstants.MAX_DOUBLE instead of zero.
     */
    fun toEntity(): WalletRate {
        // refillComission, walletToWalletCommission and deleteLimit are non-null here and pass
        // through unchanged. Only the nullable fields go through an elvis fallback, so a zero
        // received from the server stays zero even for usageLimit.
        return WalletRate(
            code = code,
            type = type,
            refillComission = refillComission,
            walletToWalletCommission = walletToWalletCommission,
            walletToCardCommission = walletToCardCommission ?: BigDecimal.ZERO,
            usageLimit = usageLimit ?: MoneyConstants.MAX_DOUBLE,
            deleteLimit = deleteLimit,
            monthLimit = monthLimit ?: MoneyConstants.MAX_DOUBLE,
            monthLimitBrv = monthLimitBrv ?: BigDecimal.ZERO,
            usageLimitBrv = usageLimitBrv ?: BigDecimal.ZERO,
            monthLimitText = monthLimitText ?: "",
            usageLimitText = usageLimitText ?: "",
        )
    }
}
