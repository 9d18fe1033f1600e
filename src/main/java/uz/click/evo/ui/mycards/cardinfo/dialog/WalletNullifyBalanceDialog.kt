/*
 * Shows a wallet balance dialog built from a BigDecimal balance and an identified flag, which
 * create passes in through the arguments Bundle. onViewCreated formats the balance into the
 * subtitle. It routes taps on three containers to the matching callbacks of the listener given
 * through setListener, while startIcon only closes the dialog. configureWindow colours the system
 * bars and sets status-bar icon contrast according to night mode.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DialogWalletNullifyBalanceBinding
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.FontLoader
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.WalletNullifyBalanceListener

@AndroidEntryPoint
class WalletNullifyBalanceDialog :
    Hilt_WalletNullifyBalanceDialog<DialogWalletNullifyBalanceBinding>(DialogWalletNullifyBalanceBinding::inflate) {

    private var listener: WalletNullifyBalanceListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            if (isIdentified == true) {
                endIcon.setImageResource(DrawableRes.walletIdentified)
            } else {
                endIcon.setImageResource(DrawableRes.walletUnidentified)
            }

            // The BigDecimal is stored with putSerializable, so it is read back by cast; a missing
            // or wrongly typed value shows a zero balance.
            val balance = arguments?.get("BALANCE") as? BigDecimal ?: BigDecimal.ZERO
            // For a balance of 1500 the subtitle is the balance label, the output of
            // FormatUtils.formatDecimal(1500) and the currency label, joined by single spaces.
            subtitleText.text = getString(StringRes.balanceLabel) + " " + FormatUtils.formatDecimal(balance) + " " + getString(
                StringRes.currencyLabel)
            // Positive and negative taps leave the dialog open; only the confirm tap dismisses it,
            // and only after notifying the listener.
            footerContainer.setOnClickListener {
                listener?.onPositiveClick()
            }
            buttonContainer.setOnClickListener {
                listener?.onNegativeClick()
            }
            actionContainer.setOnClickListener {
                listener?.onConfirmClick()
                dismiss()
            }
            startIcon.setOnClickListener {
                dismiss()
            }
        }
    }

    private val isIdentified: Boolean? by lazy {
        arguments?.get("IS_IDENTIFIED") as? Boolean
    }

    override fun getTheme(): Int = StyleIds.dialogTheme

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.statusBarColor = FontLoader.getColor(resources, ColorRes.systemBarColor, null)
        dialog?.window?.navigationBarColor = FontLoader.getColor(resources, ColorRes.systemBarColor, null)

        // Each assignment replaces the whole flag set. In night mode the light-status-bar flag is
        // left off, so the icons stay light on a dark bar; otherwise dark icons are requested.
        if (isNightModeActive()) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    companion object {
        /**
         * Both values are required here, so the fallbacks in onViewCreated only matter for
         * arguments set some other way.
         */
        fun create(balance: BigDecimal, isIdentified: Boolean): WalletNullifyBalanceDialog {
            val dialog = WalletNullifyBalanceDialog()
            val arguments = Bundle()
            arguments.putSerializable("BALANCE", balance)
            arguments.putBoolean("IS_IDENTIFIED", isIdentified)
            dialog.arguments = arguments
            return dialog
        }
    }

    fun setListener(listener: WalletNullifyBalanceListener?) {
        this.listener = listener
    }
}
