/*
 * Shows a link-style button row of a payment form whose text, icon and visibility come from the
 * form element's options. The constructor registers the view as the element's update listener and
 * calls update once with an empty key, so the layout is inflated and filled right away. Every
 * later update redraws text, icon and visibility whatever key arrives. A tap reads the current
 * link URL from the options and hands it to the element's callback to open as a deep link.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.ButtonConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

class LinkButtonView(
    context: Context,
    val formElement: FormElement,
    val hiddenListner: HiddenListener
) :
    LinearLayout(
        context
    ),
    UpdateListener {

    init {
        layoutParams =
            LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT
            ).apply {
                weight = formElement.weight
            }
        formElement.updateListener = this

        update("")

        // The URL is read at tap time, so option changes made after construction take effect.
        setOnClickListener {
            val linkUrl = ButtonConfigs.getLinkUrl(formElement.options)
            formElement.callBackListener?.openDeepLink(
                linkUrl
            )
        }
    }

    override fun update(updateOptionKey: String) {
        orientation = HORIZONTAL
        // The row's layout is inflated on the first update only; later ones refresh that copy.
        val view = if (childCount == 0) View.inflate(context, R.layout.view_link_button, this) else this

        val text =
            ButtonConfigs.getText(formElement.options)
        val tvLink = view.findViewById<TextView>(R.id.tvLinkText)
        tvLink.text = text

        val styleValue =
            ButtonConfigs.getStyle(formElement.options)


        // NOTIFICATION shows the icon and DEFAULT hides it; any other style leaves the icon as it
        // was.
        when (styleValue) {
            ButtonConfigs.ButtonStyle.NOTIFICATION -> {
                view.findViewById<AppCompatImageView>(R.id.ivLink)
                    .setImageResource(R.drawable.ic_notification_1)
                view.findViewById<AppCompatImageView>(R.id.ivLink).show()
            }
            ButtonConfigs.ButtonStyle.DEFAULT -> {
                view.findViewById<AppCompatImageView>(R.id.ivLink).gone()
            }
            else -> {
            }
        }
        visibilityUpdate()
    }

    /**
     * Reports the hidden option to hiddenListner; it runs at the end of every update.
     */
    fun visibilityUpdate() {
        if (!ButtonConfigs.isHidden(formElement.options)) {
            hiddenListner.visible(this)
        } else {
            hiddenListner.gone(this)
        }
    }
}
