/*
 * Backs a BigDecimal property with a SharedPreferences string stored under key, or under the
 * property's name when key is null.
 */
package uz.click.evo.data.local.pref.dataTypes

import android.content.SharedPreferences
import androidx.core.content.edit
import java.math.BigDecimal
import kotlin.reflect.KProperty
import kotlin.properties.ReadWriteProperty

class BigDecimalPreference(
    private val pref: SharedPreferences,
    private val defValue: BigDecimal = BigDecimal.ZERO,
    private val key: String? = null,
) : ReadWriteProperty<Any, BigDecimal> {

    override fun getValue(thisRef: Any, property: KProperty<*>) =
        BigDecimal(pref.getString(key ?: property.name, defValue.toString()).orEmpty())

    override fun setValue(thisRef: Any, property: KProperty<*>, value: BigDecimal) {
        pref.edit {
            // toPlainString avoids exponent form, so 1E+3 is saved as "1000" and reads back with
            // scale 0.
            putString(key ?: property.name, value.toPlainString())
        }
    }
}
