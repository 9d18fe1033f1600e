/*
 * Holds a card's send and receive amount limits and a percent, as BigDecimal, read from JSON.
 */
package uz.click.evo.data.remote.response.cards

import java.math.BigDecimal
import uz.myid.android.sdk.MoneyConstants
import com.squareup.moshi.Json

/**
 * Only sendMinLimit is non-null; send max defaults to MoneyConstants.MAX_DOUBLE, receive max to
 * 1000000000, and the other limits and percent to zero.
 */
data class TransferLimits(
    @Json(name = "send_min_limit") var sendMinLimit: BigDecimal = BigDecimal.ZERO,
    @Json(name = "send_max_limit") var sendMaxLimit: BigDecimal? = MoneyConstants.MAX_DOUBLE,
    @Json(name = "receive_min_limit") var receiveMinLimit: BigDecimal? = BigDecimal.ZERO,
    @Json(name = "receive_max_limit") var receiveMaxLimit: BigDecimal? = BigDecimal("1000000000"),
    @Json(name = "percent") var percent : BigDecimal? = BigDecimal.ZERO,

    )
