/*
 * One step of the personalization flow, where the user chooses whether to open a wallet. It shares
 * PersonalizeViewModel with its activity, mirrors the checkbox into isWalletOpen, hides the skip
 * button and posts the next personalizeState when Next is pressed. In the consent text, every
 * case-insensitive occurrence of the offer phrase is coloured blue and made clickable to open the
 * public offer. The description text is parsed from HTML and its links are made tappable.
 */
package uz.click.evo.ui.mycards.wallet.register

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.hideKeyBoard
import uz.click.evo.R
import uz.click.evo.ui.personalize.PersonalizeActivity
import uz.click.evo.ui.personalize.PersonalizeState
import uz.click.evo.ui.personalize.PersonalizeViewModel
import uz.myid.android.sdk.DeepLinkNavigator
import uz.click.evo.utils.views.EvoButton

class WalletRegisterFragment : Fragment() {

    private lateinit var viewModel: PersonalizeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the activity, so isWalletOpen and personalizeState are the same objects the
        // activity and other steps use, and the choice survives this fragment being recreated.
        viewModel = ViewModelProvider(requireActivity()).get(PersonalizeViewModel::class.java)

        return inflater.inflate(R.layout.fragment_register_wallet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView()) {
            // The earlier choice is restored before the listener is attached, so setting it here
            // does not write back to the model.
            findViewById<CheckBox>(R.id.chbOpenWallet).isChecked = viewModel.isWalletOpen
            findViewById<CheckBox>(R.id.chbOpenWallet).setOnCheckedChangeListener { _, isChecked ->
                viewModel.isWalletOpen = isChecked
            }

            // Hides the skip button for this step through the shared model.
            viewModel.showSkipBtn(false)

            findViewById<EvoButton>(R.id.btnNext).setOnClickListener {
                btnOnClickNext()

            }

            // A single span object is attached to every match, so each highlighted occurrence
            // opens the same offer.
            val cliskableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The host must be PersonalizeActivity; the cast throws otherwise.
                    // The wallet's offer, as the built wallet offer (WalletRegisterInfoActivity) opens it.
                    val host = requireActivity() as PersonalizeActivity
                    DeepLinkNavigator.openPublicOffer(host, host.localizationManager.config.key)
                }
            }


            val linkText = SpannableString(getString(R.string.wallet_open_text))
            var hrefStartIdx =
                linkText.toString().uppercase().indexOf(getString(R.string.wallet_offer).uppercase(), 0)
            // The non-empty check matters because indexOf of an empty string returns the start
            // index, which would leave the end equal to the start and loop forever.
            while (hrefStartIdx >= 0 && getString(R.string.wallet_offer).isNotEmpty()) {
                val hrefEndIdx =
                    hrefStartIdx + getString(R.string.wallet_offer).uppercase().length
                val spanBlue =
                    ForegroundColorSpan(Color.BLUE)
                //for setting @color to the text

                linkText.setSpan(spanBlue, hrefStartIdx, hrefEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                //for setting the @cliskable feature

                linkText.setSpan(cliskableSpan, hrefStartIdx, hrefEndIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Searching again from the end of the last match finds later occurrences without
                // overlapping them.
                hrefStartIdx =
                    linkText.toString().uppercase().indexOf(getString(R.string.wallet_offer).uppercase(), hrefEndIdx)
            }

            findViewById<TextView>(R.id.tvOpenWallet).apply {
                // LinkMovementMethod is what makes the ClickableSpan respond to taps.
                movementMethod = LinkMovementMethod.getInstance()

                setText(linkText, TextView.BufferType.SPANNABLE)
                isSelected = false
            }

            // The fromHtml overload that takes flags exists from API 24; older devices use the
            // single-argument form.
            val strHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(
                    getString(R.string.wallet_description),
                    Html.FROM_HTML_MODE_LEGACY
                )
            } else {
                Html.fromHtml(getString(R.string.wallet_description))
            }

            findViewById<TextView>(R.id.tvSubInfo).apply {
                // Lets links inside the parsed HTML open on tap, coloured with colorBlue.
                movementMethod = LinkMovementMethod.getInstance()
                text = strHtml
                setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlue))
                isSelected = false
            }

        }
    }

    /**
     * Example: with the box ticked, the flow moves to DATE_PICKER; otherwise it goes straight to
     * NAME. postValue delivers the new state on the main thread later, not synchronously.
     */
    private fun btnOnClickNext() {
        activity?.hideKeyBoard()
        if (viewModel.isWalletOpen) {
            viewModel.personalizeState.postValue(PersonalizeState.DATE_PICKER)
        } else {
            viewModel.personalizeState.postValue(PersonalizeState.NAME)
        }
    }

}
