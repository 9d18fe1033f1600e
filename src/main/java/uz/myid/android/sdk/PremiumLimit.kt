package uz.myid.android.sdk

import java.math.BigDecimal

/** The amount up to which a premium user's transfers take the premium commission. */
data class PremiumLimit(val value: BigDecimal)
