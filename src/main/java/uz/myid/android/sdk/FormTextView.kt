/*
 * Shows a form element's HTML text as a non-focusable TextView whose links call the element's
 * callback listener instead of opening a browser. The constructor styles the view and renders the
 * text once. update re-renders it when it is told that the text changed. Each URLSpan from the
 * parsed HTML is swapped for a ClickableSpan over the same range, and LinkMovementMethod delivers
 * the taps.
 */
package uz.myid.android.sdk

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import android.widget.TextView
import uz.click.evo.data.local.dto.pay.StaticViewConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

internal class FormTextView(
    context: Context,
    val formElement: FormElement,
) :
    TextView(context), UpdateListener {
    init {

        setAccessibilityDelegate(
            object : View.AccessibilityDelegate() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo,
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    // Exposes the element name as the view id for accessibility, so the node can
                    // be found without an Android resource id.
                    info.viewIdResourceName = formElement.name
                }
            },
        )

        // Width 0 with a weight lets the parent LinearLayout share horizontal space by
        // formElement.weight.
        layoutParams =
            LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                weight = formElement.weight
            }
        setTextColor(ContextColors.getColor(context, R.color.bw20))
        tag = formElement.name
        alpha = 0.5f
        typeface = FontResources.getFont(context, R.font.roboto)
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        setTextViewHTML(StaticViewConfigs.getText(formElement.options))
        linksClickable = true
        val typedValue = TypedValue()
        val theme = context.theme
        // Link colour comes from the theme's colorBackground attribute. The final true resolves
        // references, so typedValue.data holds the colour value itself.
        theme.resolveAttribute(
            R.attr.colorBackground,
            typedValue,
            true,
        )
        setLinkTextColor(typedValue.data)
        isFocusable = false
        isNestedScrollingEnabled = false
    }

    private fun setTextViewHTML(text: String?) {
        // With null text the call returns early and any earlier text stays on screen.
        if (text == null) return
        val sequence: CharSequence = HtmlParser.fromHtml(text, 0)
        val strBuilder = SpannableStringBuilder(sequence)
        // The spans are collected into an array first, so replacing them does not alter the
        // collection being iterated.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            replaceUrlSpan(strBuilder, span)
        }
        setText(strBuilder)
        // Without LinkMovementMethod, ClickableSpans get no clicks.
        movementMethod = LinkMovementMethod.getInstance()
    }

    private fun replaceUrlSpan(
        strBuilder: SpannableStringBuilder,
        urlSpan: URLSpan,
    ) {
        val start = strBuilder.getSpanStart(urlSpan)
        val end = strBuilder.getSpanEnd(urlSpan)
        // Reusing the original flags keeps the new span's range behaviour the same as the
        // URLSpan's.
        val flags = strBuilder.getSpanFlags(urlSpan)
        val clickableSpan =
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    // If the span has no URL, the click does nothing. A missing listener also
                    // makes it a no-op.
                    formElement.callBackListener?.openDeepLink(url = urlSpan?.url ?: return)
                }
            }

        strBuilder.setSpan(
            clickableSpan,
            start,
            end,
            flags,
        )
        // Removing the URLSpan stops its own click handling, which would open the URL directly,
        // from running along with the callback.
        strBuilder.removeSpan(urlSpan)
    }

    override fun update(data: String?) {
        // Only the exact string "text" triggers a refresh. Any other data, including null, is
        // ignored.
        if (data == "text") {
            setTextViewHTML(StaticViewConfigs.getText(formElement.options))
            linksClickable = true
            isFocusable = false
            isNestedScrollingEnabled = false
        }
    }
}
