package uz.myid.android.sdk

import android.widget.TextView
import java.math.BigDecimal

/** Shows the amount formatted with thousands spaces, followed by the currency sign: "1 250 UZS". */
fun TextView.setFormattedAmount(amount: BigDecimal, currency: String) {
    text = "${amount.formatDecimal()} $currency"
}
