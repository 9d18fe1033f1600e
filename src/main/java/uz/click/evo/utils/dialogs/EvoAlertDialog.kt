/*
 * Shows a two-action alert whose texts, sizes, colors, bold parts and behaviour come from the
 * argument Bundle that newInstance fills, so both sides must use the same keys. onViewCreated
 * reads every key once and styles the views b, c, e and f from them. Clicks on c and b, and on any
 * link span in the subtitle, go to the DialogCallback2 held in listener. Dismissal reaches that
 * same listener only when it also implements DismissListener. configureWindow sets the window's
 * bar colors and the status bar icon style.
 */
package uz.click.evo.utils.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import uz.click.evo.core.base.fragment.BaseDialogFragment
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.ColorResolver
import uz.myid.android.sdk.DialogAlertDialogBinding
import uz.myid.android.sdk.DialogCallback2
import uz.myid.android.sdk.DismissListener
import uz.myid.android.sdk.FontRes
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.StringUtils
import uz.myid.android.sdk.StyleIds

class EvoAlertDialog : BaseDialogFragment<DialogAlertDialogBinding>(DialogAlertDialogBinding::inflate) {

    /**
     * Receives onSuccess, onCancel and onLinkClick; it is not stored in the Bundle, so a recreated
     * fragment starts with it null until it is set again.
     */
    var listener: DialogCallback2? = null

    fun setCallback(callback: DialogCallback2?) {
        listener = callback
    }

    override fun getTheme() = StyleIds.dialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // listener is a mutable property, so Kotlin cannot smart-cast it and needs the explicit
        // cast; a plain DialogCallback2 gets no dismiss call.
        if (listener is DismissListener) {
            (listener as DismissListener).onDismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Every value is nullable because arguments may be null. These defaults apply only when a
        // key is missing, so newInstance's defaults normally win: the title color defaults to
        // alertTitleText there but to primaryText here.
        val title = arguments?.getString("TITLE", "")
        val subTitle = arguments?.getString("SUBTITLE", "")
        val bool = arguments?.getBoolean("INFORM", false)
        val successButtonText = arguments?.getString("SUCCESS_BUTTON_TEXT", "")
        val errorButtonText = arguments?.getString("ERROR_BUTTON_TEXT", "")
        val shouldBoldText = arguments?.getString("SHOULD_BOLD_TEXT", "")
        val titleSize = arguments?.getFloat("TITLE_TEXT_SIZE", 0f)
        val subTitleSize = arguments?.getFloat("SUB_TITLE_TEXT_SIZE", 0f)
        val titleColor = arguments?.getInt("TITLE_TEXT_COLOR", ColorIds.primaryText)
        // This key holds a theme attribute id, not a size; Int.MIN_VALUE marks that none was
        // given.
        val subTitleColor = arguments?.getInt("SUB_TITLE_TEXT_SIZE_WITH_ATTRS", Int.MIN_VALUE)
        val subTitleBold = arguments?.getBoolean("SUB_TITLE_TEXT_BOLD", true)
        val cancelable = arguments?.getBoolean("IS_CANCELABLE", true)
        val isRequest = arguments?.getBoolean("IS_REQUEST", false)
        val isReversedColors = arguments?.getBoolean("IS_REVERSED_COLORS", false)
        val clickableSpanText = arguments?.getString("CLICKABLE_SPAN_TEXT")


        // Without arguments the dialog keeps the framework's default cancelability.
        if (cancelable != null) {
            isCancelable = cancelable
        }

        if (isReversedColors != null) {
            // When the flag is true the reversed gradient goes to c; when it is false the same
            // reversed gradient goes to b instead.
            if (isReversedColors) {
                binding.c.apply {
                    startColor = ColorResolver.getColor(context, ColorIds.reversedButtonStart)
                    endColor = ColorResolver.getColor(context, ColorIds.reversedButtonEnd)
                }
            } else {
                binding.b.apply {
                    startColor = ColorResolver.getColor(context, ColorIds.reversedButtonStart)
                    endColor = ColorResolver.getColor(context, ColorIds.reversedButtonEnd)
                }
            }
        }

        // In inform mode b is hidden, which leaves c's action as the only one.
        if (bool == true) {
            binding.b.visibility = View.GONE
        }

        if (subTitleBold != null) {
            // subTitleBold defaults to true, so e is bold unless the caller passes false.
            if (subTitleBold) {
                binding.e.typeface =
                    FontLoader.getFont(requireContext(), FontRes.bold)
            } else {
                binding.e.typeface =
                    FontLoader.getFont(requireContext(), FontRes.regular)
            }
        }

        if (subTitleColor != null) {
            // Both branches color f. The sentinel falls back to the titleColor resource; otherwise
            // the attribute is resolved against the current theme and its raw data is used as the
            // color.
            if (subTitleColor == Int.MIN_VALUE) {
                if (titleColor != null) {
                    binding.f.setTextColor(ColorResolver.getColor(requireContext(), titleColor))
                }
            } else {
                val tv = TypedValue()
                context?.theme?.resolveAttribute(subTitleColor, tv, true)
                binding.f.setTextColor(tv.data)
            }
        }

        if (shouldBoldText != null) {
            val spannable = SpannableStringBuilder(title)
            // indexOf returns -1 when the bold text is absent, and then the span is skipped but
            // the title is still set. Example: title "Pay 100 sum" with bold "100" gives index 4
            // and a bold span from 4 up to 7.
            val index = title?.indexOf(shouldBoldText) ?: 0

            if (index >= 0) {
                spannable.setSpan(StyleSpan(Typeface.BOLD), (title?.indexOf(shouldBoldText) ?: 0), (title?.indexOf(shouldBoldText) ?: 0) + shouldBoldText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.f.text = spannable

        } else {
            binding.f.text = title
        }

        // Sizes are in sp. The title size is applied only under this same non-zero subtitle-size
        // condition, and only when it is itself non-zero.
        if (subTitleSize != 0f) {
            binding.e.setTextSize(
                TypedValue.COMPLEX_UNIT_SP, subTitleSize!!
            )
            if (titleSize != null && titleSize != 0f) {
                binding.f.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP, titleSize
                )
            }
        }

        // A missing or empty subtitle hides e entirely instead of leaving blank space.
        if (!subTitle.isNullOrEmpty()) {
            if (!clickableSpanText.isNullOrEmpty()) {
                try {
                    // Each returned index marks the start of a match, and its span covers index up
                    // to index plus the link text length. For matches at 4 and 20 with a
                    // five-letter link text, the spans cover 4 to 9 and 20 to 25.
                    val indices =
                        StringUtils.findAllMatches(subTitle, clickableSpanText, true)
                    val spannableString = SpannableString(subTitle)
                    indices.forEach { index ->
                        val span: ClickableSpan = LinkSpan(true)
                        spannableString.setSpan(
                            span,
                            index,
                            index + clickableSpanText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    binding.e.text = spannableString
                    // LinkMovementMethod is what routes taps to the ClickableSpan; the transparent
                    // highlight stops the tapped text from being tinted.
                    binding.e.movementMethod = LinkMovementMethod.getInstance()
                    binding.e.highlightColor = Color.TRANSPARENT
                } catch (ex: Exception) {
                    binding.e.text = subTitle
                }
            } else {
                binding.e.text = subTitle
            }
        } else {
            binding.e.visibility = View.GONE
        }


        // A missing or empty text leaves whatever text the layout already gives b or c.
        if (successButtonText != null && successButtonText.isNotEmpty()) {
            binding.c.setText(successButtonText)
        }

        if (errorButtonText != null && errorButtonText.isNotEmpty()) {
            binding.b.setText(errorButtonText)
        }

        binding.c.setOnClickListener {
            // For request-style dialogs c shows loading before the callback runs; the dialog is
            // not dismissed here.
            if (isRequest == true) {
                binding.c.showLoading()
            }
            listener?.onSuccess()
        }

        // Neither click handler dismisses the dialog; what happens next is up to the listener.
        binding.b.setOnClickListener {
            listener?.onCancel()
        }
    }


    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = FontLoader.getColor(resources, ColorIds.alertStatusBar, null)
        dialog?.window?.navigationBarColor = FontLoader.getColor(resources, ColorIds.alertNavigationBar, null)

        // Assigning systemUiVisibility replaces all flags. At night only LAYOUT_STABLE is set, so
        // status bar icons stay light; otherwise LIGHT_STATUS_BAR makes them dark.
        if (isNightModeActive()) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    companion object {

        /**
         * Packs every parameter into the Bundle under the keys read in onViewCreated. Null strings
         * are stored as null, and getString with a default returns that default for a null value,
         * so a null title reads back as the empty default.
         */
        fun newInstance(title: String? = null,
                        subTitle: String? = null,
                        inform: Boolean = false,
                        isRequest: Boolean = false,
                        successButtonText: String? = null,
                        errorButtonText: String? = null,
                        shouldBoldText: String? = null,
                        titleTextSize: Float = 0f,
                        subTitleTextSize: Float = 0f,
                        titleTextColor: Int = ColorIds.alertTitleText,
                        subTitleAllBold: Boolean = true,
                        isCancelable: Boolean = true,
                        isReversedColors: Boolean = false,
                        subTitleTextSizeWAttrs: Int = Int.MIN_VALUE,
                        clickableSpanText: String? = null
        ): EvoAlertDialog {
            val dialog = EvoAlertDialog()
            val args = Bundle()
            args.putString("TITLE", title)
            args.putString("SUBTITLE", subTitle)
            args.putBoolean("INFORM", inform)
            args.putString("SUCCESS_BUTTON_TEXT", successButtonText)
            args.putString("ERROR_BUTTON_TEXT", errorButtonText)
            args.putString("SHOULD_BOLD_TEXT", shouldBoldText)
            args.putFloat("TITLE_TEXT_SIZE", titleTextSize)
            args.putFloat("SUB_TITLE_TEXT_SIZE", subTitleTextSize)
            args.putInt("TITLE_TEXT_COLOR", titleTextColor)
            args.putBoolean("SUB_TITLE_TEXT_BOLD", subTitleAllBold)
            args.putBoolean("IS_CANCELABLE", isCancelable)
            args.putBoolean("IS_REQUEST", isRequest)
            args.putBoolean("IS_REVERSED_COLORS", isReversedColors)
            args.putInt("SUB_TITLE_TEXT_SIZE_WITH_ATTRS", subTitleTextSizeWAttrs)
            args.putString("CLICKABLE_SPAN_TEXT", clickableSpanText)


            dialog.arguments = args
            return dialog
        }
    }


    /**
     * Each match gets its own instance. Taps call listener.onLinkClick, and underline controls
     * only whether the drawn link text is underlined.
     */
    private inner class LinkSpan(val underline: Boolean) : ClickableSpan() {
        override fun onClick(widget: View) {
            listener?.onLinkClick()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = underline
        }
    }
}
