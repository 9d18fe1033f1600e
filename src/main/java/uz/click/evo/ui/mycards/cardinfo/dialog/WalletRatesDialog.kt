/*
 * Shows a full-screen dialog with a wallet rate's commissions and usage limit. The rate arrives as
 * a JSON string in the "RATE" argument set by newInstance. onViewCreated parses it with Gson into
 * a WalletRate. onCreateView colors the system bars and picks light or dark bar icons from the
 * theme before inflating the layout. The limit text and an HTML info text with clickable links are
 * shown or hidden according to the parsed rate, and the back icon closes the dialog.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.app.basemodule.extensions.formatDecimals
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show
import com.google.gson.Gson

import uz.click.evo.R
import uz.myid.android.sdk.ScreenUtils
import uz.click.evo.data.local.entity.WalletRate

class WalletRatesDialog : DialogFragment() {

    companion object {
        /**
         * The argument key "RATE" must match the key read in onViewCreated; the string must be
         * WalletRate JSON.
         */
        fun newInstance(rate: String): WalletRatesDialog {
            return WalletRatesDialog().apply {
                arguments = Bundle().apply {
                    putString("RATE", rate)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The dialog's window status and navigation bar colors are set here, before the content
        // view is returned.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.white_E4_100)
            dialog?.window?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.white_f1f3_100)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when {
                // In dark theme only LAYOUT_STABLE is set, which clears the light-bar flags and
                // keeps light icons; otherwise both light-bar flags give dark icons on the light
                // bars.
                activity?.let { ScreenUtils.isDarkTheme(it) } ?: false -> dialog?.window?.decorView?.apply {

                    systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                }
                else -> dialog?.window?.decorView?.apply {
                    systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        }
        return inflater.inflate(R.layout.dialog_wallet_rates, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Reads the JSON that newInstance stored and maps it onto WalletRate fields by name.
        val rate = Gson().fromJson(
            arguments?.getString("RATE"),
            WalletRate::class.java
        )

        // The three commission values are shown as-is with a percent sign, for example a
        // refillComission of 1 shows as "1%".
        requireView().findViewById<TextView>(R.id.tvRefillRate).text = "${rate.refillComission}%"
        requireView().findViewById<TextView>(R.id.tvTransferRate).text =
            "${rate.walletToWalletCommission}%"
        requireView().findViewById<TextView>(R.id.tvTransferCardRate).text = "${rate.walletToCardCommission}%"

        // A usageLimit whose float value is not below Float.MAX_VALUE hides the limit text; any
        // smaller value is formatted with formatDecimals and shown.
        if (rate.usageLimit.toFloat() < Float.MAX_VALUE) {
            requireView().findViewById<TextView>(R.id.tvLimit).text =
                rate.usageLimit.formatDecimals()
            requireView().findViewById<TextView>(R.id.tvLimit).show()
        } else {
            requireView().findViewById<TextView>(R.id.tvLimit).hide()
        }

        // The limit info block is visible only for a rate whose code is "light" and is hidden for
        // every other code.
        if (rate.code == "light"){
            requireView().findViewById<TextView>(R.id.llLimitInfo).show()
        } else {
            requireView().findViewById<TextView>(R.id.llLimitInfo).hide()
        }

        // Android N and later use the flag-taking fromHtml; older versions fall back to the
        // one-argument form. Both fill the string with the same formatted limit.
        val text: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(getString(R.string.click_wallet_limits_info, rate.usageLimit.formatDecimals()), Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(getString(R.string.click_wallet_limits_info, rate.usageLimit.formatDecimals()))
        }
        requireView().findViewById<TextView>(R.id.llLimitInfo).text = text
        // LinkMovementMethod makes links in the HTML text respond to taps, and the next line
        // colors them colorRed.
        requireView().findViewById<TextView>(R.id.llLimitInfo).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.llLimitInfo).setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.colorRed));

        requireView().findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            dismiss()
        }
    }

    /**
     * Gives the dialog the TransparentDialog style instead of the default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }
}
