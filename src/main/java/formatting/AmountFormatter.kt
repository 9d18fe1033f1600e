package formatting

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.TypefaceSpan
import java.math.BigDecimal
import uz.myid.android.sdk.format

/**
 * An amount with its currency as styled text (CashbackWidgetFragment's wallet balance), written from its
 * caller: it stands nowhere. The amount is grouped by thousands and drawn in the given typeface at
 * amountScale of the text size; the currency follows it.
 */
object AmountFormatter {
    fun format(amount: BigDecimal, currency: String, typeface: Typeface?, amountScale: Float): CharSequence {
        val number = amount.format()
        val text = SpannableString("$number $currency")
        if (typeface != null) {
            text.setSpan(TypefaceSpan(typeface), 0, number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text.setSpan(RelativeSizeSpan(amountScale), 0, number.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
