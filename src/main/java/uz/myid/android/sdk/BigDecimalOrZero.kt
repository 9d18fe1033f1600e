package uz.myid.android.sdk

import java.math.BigDecimal

/** A missing amount counts as zero. */
fun BigDecimal?.orZero(): BigDecimal = this ?: BigDecimal.ZERO
