/*
 * Holds a wallet's commission rates and usage limits as read from JSON through Moshi. toEntity
 * copies them into the WalletRate entity and replaces each nullable field with a non-null value.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import java.math.BigDecimal
import uz.click.evo.data.local.entity.WalletRate

data class WalletRateResponse(
    @Json(name = "code") var code: String = "",
    @Json(name = "type") var type: String = "",
    @Json(name = "refill_comission") var refillComission: BigDecimal = BigDecimal.ZERO,
    @Json(name = "wallet2wallet_comission") var walletToWalletCommission: BigDecimal =
        BigDecimal.ZERO,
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
     * A null usageLimit or monthLimit becomes LimitDefaults.maxLimit() rather than zero, so an
     * absent limit is not stored as a zero limit. The other nullable amounts fall back to
     * BigDecimal.ZERO and the nullable texts to an empty string. Non-null fields are copied as
     * they are.
     */
    fun toEntity(): WalletRate {
        return WalletRate(
            code = code,
            type = type,
            refillComission = refillComission,
            walletToWalletCommission = walletToWalletCommission,
            walletToCardCommission = walletToCardCommission ?: BigDecimal.ZERO,
            usageLimit = usageLimit ?: LimitDefaults.maxLimit(),
            deleteLimit = deleteLimit,
            monthLimit = monthLimit ?: LimitDefaults.maxLimit(),
            monthLimitBrv = monthLimitBrv ?: BigDecimal.ZERO,
            usageLimitBrv = usageLimitBrv ?: BigDecimal.ZERO,
            monthLimitText = monthLimitText ?: "",
            usageLimitText = usageLimitText ?: "",
        )
    }
}
