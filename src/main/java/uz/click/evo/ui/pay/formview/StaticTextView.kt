/*
 * Renders HTML text from the form element's options as a dimmed, link-enabled TextView that takes
 * a weighted share of a horizontal LinearLayout row. The HTML is parsed in init and again whenever
 * update receives the text key; all other keys leave the view unchanged.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.StaticViewConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

class StaticTextView(context: Context, val formElement: FormElement) : TextView(context), UpdateListener {
    init {
        // Android N and later take an explicit legacy mode flag; older versions fall back to the
        // single-argument overload.
        val getTextSpan: Spanned =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(StaticViewConfigs.getText(formElement.options), Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(StaticViewConfigs.getText(formElement.options))
        // A width of 0 with a weight lets the parent LinearLayout split the row by
        // formElement.weight.
        val params = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.weight = formElement.weight
        layoutParams = params
        setTextColor(ContextCompat.getColor(context,R.color.black_21_100))
        tag = formElement.name
        alpha = 0.5f
        val typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        setTypeface(typeface)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        text = getTextSpan
        linksClickable = true
        setLinkTextColor(ContextCompat.getColor(context,R.color.colorAccent))
        // Setting a movement method makes a TextView focusable again, so isFocusable is reset
        // after it; LinkMovementMethod is what makes the parsed links respond to taps.
        movementMethod = LinkMovementMethod.getInstance()
        isFocusable = false
        // isNestedScrollingEnabled exists only from Lollipop on, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            isNestedScrollingEnabled = false
        }
    }

    override fun update(updateOptionKey: String) {
        when(updateOptionKey) {
            "text" -> {
                val getTextSpan: Spanned =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(StaticViewConfigs.getText(formElement.options), Html.FROM_HTML_MODE_LEGACY)
                    else
                        Html.fromHtml(StaticViewConfigs.getText(formElement.options))
                linksClickable = true
                text = getTextSpan
                movementMethod = LinkMovementMethod.getInstance()
                isFocusable = false
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    isNestedScrollingEnabled = false
                }
            }
        }
    }
}
