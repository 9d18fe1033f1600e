/*
 * Shows a one-action status dialog with an icon, a title, a partly bold subtitle, an optional HTML
 * footer and a gradient action view, all configured from the Bundle that newInstance fills.
 * onViewCreated reads those keys, styles the views b to f and starts entry animations. Clicking b
 * only dismisses the dialog. Every dismissal, whether by b or by cancelling, calls the nested
 * DismissListener if one is set. configureWindow gives both system bars the same color.
 */
package uz.click.evo.utils.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import uz.click.evo.core.base.fragment.BaseDialogFragment
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.ColorResolver
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogEvoStatusBinding
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.fadeIn
import uz.myid.android.sdk.hideAndReturn
import uz.myid.android.sdk.scaleIn
import com.app.basemodule.extensions.show
import uz.myid.android.sdk.slideIn

class EvoStatusDialog : BaseDialogFragment<DialogEvoStatusBinding>(DialogEvoStatusBinding::inflate) {

    /**
     * Typed as the nested interface declared below, not the DismissListener type EvoAlertDialog
     * checks for. It is not stored in the Bundle, so a recreated fragment starts with it null.
     */
    var listener: DismissListener? = null

    override fun getTheme() = StyleIds.dialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Always cancelable here, so the user can cancel it, and that also ends in onDismiss.
        isCancelable = true

        arguments?.apply {
            val icon = getInt("ICON", DrawableIds.defaultIcon)
            binding.c.setImageResource(icon)
        }

        arguments?.apply {
            getString("TITLE", "")?.let {
                binding.f.text = it
            }
        }

        arguments?.apply {
            getString("SUBTITLE", "")?.let {
                // The subtitle and the text to embolden are handed to CodeRenderer together with
                // e; a missing bold key becomes an empty string.
                CodeRenderer.boldSubstrings(it, arguments?.getString("SUB_TITLE_TEXT_BOLD", "") ?: "", binding.e)
            }
        }

        // d starts hidden and is shown again only when a non-empty footer is given.
        binding.d.hideAndReturn()

        arguments?.apply {
            getString("FOOTER", "")?.let { text ->
                if (text.isNotEmpty()) {
                    // FROM_HTML_MODE_LEGACY turns anchors into URL spans, LinkMovementMethod makes
                    // them tappable, and isFocusable false keeps d from taking key focus.
                    val html = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
                    binding.d.text = html
                    binding.d.linksClickable = true
                    binding.d.setLinkTextColor(ColorResolver.getColor(requireContext(), ColorIds.primaryText))
                    binding.d.movementMethod = LinkMovementMethod.getInstance()
                    binding.d.isFocusable = false
                    binding.d.show()
                }
            }
        }

        binding.b.apply {
            // Colors are stored as ids and resolved against this fragment; the ?: fallback only
            // matters when arguments is null.
            startColor =
                ContextColors.colorFor(this@EvoStatusDialog, arguments?.getInt("BTN_START_COLOR", ColorIds.buttonStart) ?: ColorIds.buttonStart)
            endColor =
                ContextColors.colorFor(this@EvoStatusDialog, arguments?.getInt("BTN_END_COLOR", ColorIds.buttonEnd) ?: ColorIds.buttonEnd)
        }

        arguments?.apply {
            // The title color is also stored as an id and resolved to a color here.
            val titleColor = getInt("TITLE_TEXT_COLOR", ColorIds.primaryText)
            binding.f.setTextColor(ColorResolver.getColor(requireContext(), titleColor))
        }

        binding.b.setOnClickListener { dismiss() }

        // animate
        binding.c.scaleIn(200L)
        // The icon scales in over 200 ms and the subtitle fades in over 500 ms, while slideIn uses
        // its own default duration.
        binding.f.slideIn()
        binding.e.fadeIn(500L)
    }

    override fun configureWindow(dialog: Dialog?) {
        // Both bars use the same statusDialogBars color, unlike EvoAlertDialog, which colors them
        // separately and also sets the icon style.
        dialog?.window?.statusBarColor = FontLoader.getColor(resources, ColorIds.statusDialogBars, null)
        dialog?.window?.navigationBarColor = FontLoader.getColor(resources, ColorIds.statusDialogBars, null)
    }

    interface DismissListener {
        fun onDismiss()
    }

    companion object {
        /**
         * Every default here is non-null, so each key is always present, and the read-side
         * defaults apply only when arguments is missing; an empty footer keeps d hidden.
         */
        fun newInstance(
            title: String = "",
            subtitle: String = "",
            subTitleTextBold: String = "",
            icon: Int = DrawableIds.defaultIcon,
            titleTextColor: Int = ColorIds.primaryText,
            btnStartColor: Int = ColorIds.buttonStart,
            btnEndColor: Int = ColorIds.buttonEnd,
            footer: String = ""
        ): EvoStatusDialog {
            val dialog = EvoStatusDialog()
            val args = Bundle()
            args.putInt("ICON", icon)
            args.putString("TITLE", title)
            args.putString("SUBTITLE", subtitle)
            args.putString("SUB_TITLE_TEXT_BOLD", subTitleTextBold)
            args.putInt("TITLE_TEXT_COLOR", titleTextColor)
            args.putInt("BTN_START_COLOR", btnStartColor)
            args.putInt("BTN_END_COLOR", btnEndColor)
            args.putString("FOOTER", footer)
            dialog.arguments = args
            return dialog
        }
    }
}
