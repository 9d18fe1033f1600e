package uz.myid.android.sdk

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * An underlined link drawn in [typeface]; a tap opens [url] when it is not empty.
 */
class LinkSpanUnderline(private val url: String, private val typeface: Typeface) : ClickableSpan() {
    override fun onClick(widget: View) {
        if (url.isNotEmpty()) {
            widget.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true
        ds.typeface = typeface
    }
}
