/*
 * Moshi adapter that turns currency strings into the SDK's CurrencyCode through its fromCurrency
 * lookup, and writes its currency field back out.
 */
package uz.click.evo.data.remote.adapter

import uz.myid.android.sdk.CurrencyCode
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class CardCurrencyAdapter {
    @FromJson
    fun fromJson(value: String): CurrencyCode {
        return CurrencyCode.fromCurrency(value)
    }

    @ToJson
    fun toJson(cardCurrency: CurrencyCode): String {
        return cardCurrency.currency
    }
}
