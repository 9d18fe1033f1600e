/*
 * Sets up the cash withdrawal info screen. It loads an info string and two link terms from
 * resources, then marks every case-insensitive occurrence of each term with a blue colour span and
 * a click span. Matching runs on upper-cased copies of the text, but the spans are set at the same
 * indices on the original-case SpannableString shown in the info view.
 */
package uz.click.evo.ui.mycards.visa.cash

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import java.util.Locale
import uz.myid.android.sdk.ActivityCashWithdrawalBinding
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.myid.android.sdk.ResourceIds

class CashWithdrawalActivity : Hilt_CashWithdrawalActivity<ActivityCashWithdrawalBinding>(
    { inflater -> ActivityCashWithdrawalBinding.inflate(inflater) }
) {
    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.color_screen)

        // A new click span for every occurrence of each term
        fun firstTermSpan() = object : ClickableSpan() {
            override fun onClick(view: View) {
            }
        }
        fun secondTermSpan() = object : ClickableSpan() {
            override fun onClick(view: View) {
            }
        }

        val spannable = SpannableString(getString(ResourceIds.cashWithdrawalInfo))
        val firstTerm = getString(ResourceIds.cashWithdrawalFirstLink)
        val secondTerm = getString(ResourceIds.cashWithdrawalSecondLink)
        // Upper-casing both the text and the terms with Locale.ROOT makes the search ignore case;
        // for the text "Read TERMS and terms" and the term "terms", matches are found at 5..10 and
        // 15..20.
        val lower = getString(ResourceIds.cashWithdrawalInfo).uppercase(Locale.ROOT)
        val termUp = firstTerm.uppercase(Locale.ROOT)
        val termUp2 = secondTerm.uppercase(Locale.ROOT)

        var start = 0
        // The isNotEmpty check prevents an endless loop: indexOf of an empty string returns start
        // every time, so end would never move past it.
        while (lower.indexOf(termUp, start) >= 0 && firstTerm.isNotEmpty()) {
            val i = lower.indexOf(termUp, start)
            val end = i + termUp.length
            spannable.setSpan(ForegroundColorSpan(Color.BLUE), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Setting a span object that is already attached only moves it, so one shared instance
            // would end up marking only the last occurrence.
            spannable.setSpan(firstTermSpan(), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = end
        }

        // The second term is searched again from the beginning, so its spans can overlap spans of
        // the first term.
        start = 0
        while (lower.indexOf(termUp2, start) >= 0 && secondTerm.isNotEmpty()) {
            val i = lower.indexOf(termUp2, start)
            val end = i + termUp2.length
            spannable.setSpan(ForegroundColorSpan(Color.BLUE), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannable.setSpan(secondTermSpan(), i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = end
        }

        with(binding) {
            // LinkMovementMethod is what lets taps on the text reach the ClickableSpans; without
            // it they are never clicked.
            infoText.movementMethod = LinkMovementMethod.getInstance()
            infoText.setText(spannable, TextView.BufferType.SPANNABLE)
            infoText.isSelected = false
        }
    }
}
