/*
 * Moshi adapter between JSON strings and BigDecimal; a null or empty string reads as null instead
 * of throwing.
 */
package uz.click.evo.data.remote.adapter

import java.math.BigDecimal
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class BigDecimalAdapter {
    @FromJson
    fun fromJson(value: String?): BigDecimal? {
        return if (value.isNullOrEmpty()) null else BigDecimal(value)
    }

    @ToJson
    fun toJson(value: BigDecimal?): String? {
        // toPlainString writes 1E+3 as "1000", never in exponent form.
        return value?.toPlainString()
    }
}
