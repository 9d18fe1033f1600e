/*
 * Shows a wallet information dialog. Its image, texts, link and button behaviour all come from a
 * fragment arguments Bundle that create fills and the lazy properties read back. onViewCreated
 * puts those values into the binding and wires the action and cancel taps. An action tap notifies
 * the listener given through setListener, then either dismisses the dialog or, in request mode,
 * switches it to a loading state that cannot be cancelled. create and the lazy readers must use
 * the same string keys, or the values read back as null.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DialogWalletInfoBinding
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.WalletInfoListener

@AndroidEntryPoint
class WalletInfoDialog : Hilt_WalletInfoDialog<DialogWalletInfoBinding>(DialogWalletInfoBinding::inflate) {

    /**
     * Held only in memory, not in the arguments, so a recreated fragment has a null listener until
     * setListener is called again, and taps then notify no one.
     */
    private var listener: WalletInfoListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            // Comparing with true means a missing IS_IDENTIFIED argument shows the unidentified
            // image.
            if (isIdentified == true) {
                image.setImageResource(DrawableRes.walletIdentified)
            } else {
                image.setImageResource(DrawableRes.walletUnidentified)
            }

            title.text = this@WalletInfoDialog.title
            subtitle.text = this@WalletInfoDialog.subtitle
            // LinkMovementMethod makes anchors in the HTML text respond to taps; without it the
            // links are drawn but cannot be clicked.
            autoLinkSubtitle.text = Html.fromHtml(autoLink, Html.FROM_HTML_MODE_LEGACY)
            autoLinkSubtitle.movementMethod = LinkMovementMethod.getInstance()
            // Falls back to cancellable when the argument is absent.
            isCancelable = isCancelableDialog ?: true
            viewButton.setText(actionText.orEmpty())
            // The listener is notified before the mode check, so it fires in both modes.
            viewButton.setOnClickListener {
                listener?.onClick()

                // In request mode the dialog stays open with a spinner and blocks back and outside
                // dismissal; nothing in this class dismisses it while the button is loading.
                if (isRequest == true) {
                    viewButton.showLoading()
                    isCancelable = false
                } else {
                    dismiss()
                }
            }

            if (withCancelBtn == true) {
                cancelTv.visibility = View.VISIBLE
            } else {
                cancelTv.visibility = View.GONE
            }

            cancelTv.setOnClickListener {
                // Taps are ignored while the action button is loading, which matches the
                // non-cancellable state set by a request tap.
                if (!viewButton.isLoading) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Each lazy property reads its key once, on first access; create stores every key, so null
     * appears only when the arguments were set some other way.
     */
    private val title: String? by lazy {
        arguments?.get("TITLE") as? String
    }

    private val subtitle: String? by lazy {
        arguments?.get("SUBTITLE") as? String
    }

    private val autoLink: String? by lazy {
        arguments?.get("AUTO_LINK") as? String
    }

    private val actionText: String? by lazy {
        arguments?.get("ACTION_TEXT") as? String
    }

    private val isRequest: Boolean? by lazy {
        arguments?.get("IS_REQUEST") as? Boolean
    }

    private val isCancelableDialog: Boolean? by lazy {
        arguments?.get("IS_CANCELABLE") as? Boolean
    }

    private val withCancelBtn: Boolean? by lazy {
        arguments?.get("WITH_CANCEL_BTN") as? Boolean
    }

    private val isIdentified: Boolean? by lazy {
        arguments?.get("IS_IDENTIFIED") as? Boolean
    }

    override fun getTheme(): Int = StyleIds.dialogTheme

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = FontLoader.getColor(resources, ColorRes.systemBarColor, null)
        dialog?.window?.navigationBarColor = FontLoader.getColor(resources, ColorRes.systemBarColor, null)
    }

    companion object {
        /**
         * With the defaults you get empty texts, an action that only dismisses, a cancellable
         * dialog with the cancel text hidden, and the unidentified image.
         */
        fun create(
            title: String = "",
            subtitle: String = "",
            autoLink: String = "",
            actionText: String = "",
            isRequest: Boolean = false,
            isCancelable: Boolean = true,
            withCancelBtn: Boolean = false,
            isIdentified: Boolean = false
        ): WalletInfoDialog {
            val dialog = WalletInfoDialog()
            val arguments = Bundle()
            arguments.putString("TITLE", title)
            arguments.putString("SUBTITLE", subtitle)
            arguments.putString("AUTO_LINK", autoLink)
            arguments.putString("ACTION_TEXT", actionText)
            arguments.putBoolean("IS_REQUEST", isRequest)
            arguments.putBoolean("IS_CANCELABLE", isCancelable)
            arguments.putBoolean("WITH_CANCEL_BTN", withCancelBtn)
            arguments.putBoolean("IS_IDENTIFIED", isIdentified)
            dialog.arguments = arguments
            return dialog
        }
    }

    /**
     * The click lambdas read the field on every tap, so a listener set or replaced after
     * onViewCreated still takes effect for later taps.
     */
    fun setListener(listener: WalletInfoListener?) {
        this.listener = listener
    }
}
