package uz.myid.android.sdk

import java.math.BigDecimal

/** The amounts' Room column (text) for AmountSearchHintDaoImpl: the plain digits, no exponent. */
class BigDecimalConverter {

    fun fromBigDecimal(value: BigDecimal?): String? = value?.toPlainString()

    fun toBigDecimal(value: String?): BigDecimal? = value?.toBigDecimalOrNull()
}
