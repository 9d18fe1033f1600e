/*
 * Shows a wallet status dialog. It fills in the wallet number, the identified or not-identified
 * status, and the action button label from the fragment arguments. Copy, close and action buttons
 * act on that state, and both dismissing buttons set isClosedByUser first. It shares
 * CreateWalletViewModel with the activity: each bodyText value replays a sound and pops in the
 * cashback text, and rate values update the usage limit text. The MediaPlayer is created in
 * onViewCreated and released in onDestroyView.
 */
package uz.click.evo.ui.mycards.wallet.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.OvershootInterpolator

import androidx.fragment.app.activityViewModels

import javax.inject.Inject

import uz.click.evo.data.local.entity.WalletRate
import uz.myid.android.sdk.AudioUtils
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.ColorIds
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.DialogWalletStatusBinding
import uz.myid.android.sdk.DrawableIds
import uz.myid.android.sdk.LocaleConfiguration
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.MoneyConstants
import air.com.ssdsoftwaresolutions.clickuz.R
import com.app.basemodule.extensions.formatDecimals
import com.app.basemodule.utils.formatCardNumber
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.StyleIds
import uz.click.evo.ui.mycards.wallet.CreateWalletViewModel
import uz.myid.android.sdk.ToastUtils
import com.app.basemodule.extensions.show

class WalletStatusDialog : Hilt_WalletStatusDialog<DialogWalletStatusBinding>(DialogWalletStatusBinding::inflate) {
    /**
     * Set to true only by the close and action buttons before dismiss, so it stays false when the
     * dialog is dismissed any other way.
     */
    @JvmField var isClosedByUser: Boolean = false
    /**
     * Scoped to the host activity, so the values observed here are the ones that activity's other
     * screens post.
     */
    override val viewModel: CreateWalletViewModel by activityViewModels()
    lateinit var mediaPlayer: MediaPlayer
    @Inject lateinit var localeConfiguration: LocaleConfiguration
    override fun getTheme(): Int = StyleIds.walletDialogTheme

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lateinit guard covers a view destroyed before onViewCreated reached the player
        // creation.
        if (::mediaPlayer.isInitialized) {
            mediaPlayer.release()
        }
    }

    override fun configureWindow(dialog: Dialog?) {
        dialog?.window?.setStatusBarColor(ContextColors.getColor(resources, ColorIds.systemBars, null))
        dialog?.window?.setNavigationBarColor(ContextColors.getColor(resources, ColorIds.systemBars, null))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val clipboard = context?.getSystemService(android.content.Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A missing key gives an empty string, but null arguments give null, which the next lines
        // turn into empty text.
        val walletNumber = arguments?.getString("WALLET_NUMBER", "")

        // The safe cast yields null for a missing or non-Boolean value, which falls through to the
        // not-identified branch below.
        val isIdentifiedUser by lazy { arguments?.get("IS_IDENTIFIED") as? Boolean }

        binding.tvWalletNumber.text = walletNumber?.formatCardNumber() ?: ""

        val hasReturnUrl by lazy { arguments?.get("KEY_HAS_RETURN_URL") as? Boolean }
        if (hasReturnUrl == true) {
            binding.btnAction.setText(StringIds.actionReturn)
        } else
            binding.btnAction.setText(StringIds.actionDone)


        if (isIdentifiedUser == true) {
            binding.tvStatus.setText(StringIds.walletIdentified)
            binding.ivStatus.setImageResource(DrawableIds.icWalletIdentified)
        } else {
            binding.tvStatus.setText(StringIds.walletNotIdentified)
            binding.ivStatus.setImageResource(DrawableIds.icWalletNotIdentified)

        }


        binding.btnCopy.setOnClickListener {
            // The label is the raw argument, while the clip content is the formatted text as
            // displayed.
            val clip = ClipData.newPlainText(walletNumber, binding.tvWalletNumber.text.toString())
            clipboard.setPrimaryClip(clip)
            context?.let { ToastUtils.show(it, getString(StringIds.copied)) }
        }

        binding.btnClose.setOnClickListener {
            isClosedByUser = true
            dismiss()
        }

        binding.btnAction.setOnClickListener {
            isClosedByUser = true
            dismiss()
        }

        // Created before the bodyText observer is attached, so the first emitted value can already
        // play the sound.
        mediaPlayer = MediaPlayer.create(requireContext(), R.raw.cashback_sound)
        AudioUtils.adjustPlayerVolume(mediaPlayer, requireContext())

        viewModel.bodyText.observe(this) {
            if (::mediaPlayer.isInitialized) {
                // Rewinding first makes every new value restart the sound from the beginning, even
                // if it is still playing.
                mediaPlayer.seekTo(0)
                mediaPlayer.start()
            }
            showCashbackAnimation(binding, it)
        }

        val wwwAccount = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val locale = localeConfiguration.config.key
                // Any exception from startActivity, such as no app handling the URL, is caught, so
                // the tap then does nothing.
                Result.runCatching {

                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wallet-service.example/$locale/offerwallet"))

                    startActivity(intent)
                }
            }
        }

        val formatString = getString(StringIds.walletOfferTerms)

        // The click handler is attached to the matching link text inside the formatted offer terms
        // string.
        CodeRenderer.applyClickableSpans(
            formatString,
            listOf(CodeRenderer.LinkSpan("www.wallet-service.example", wwwAccount)),
            binding.tvOffer
        )
        viewModel.rate.observe(this, ::onWalletRateChanged)
        viewModel.loadRate()
    }

    private fun onWalletRateChanged(data: WalletRate?) {
        val logger = Logger.tag("wallet_created")
        logger.log("wallet rate $data")

        // No rate, or a limit equal to MoneyConstants.MAX_DOUBLE, leaves the limit text as it was.
        if (data != null && data.usageLimit != MoneyConstants.MAX_DOUBLE) {
            val limit = data.usageLimit.formatDecimals()
            // The same formatted limit fills both placeholders of the string.
            binding.tvUsageLimit.setText(getString(StringIds.walletUsageLimit, limit, limit))
        }
    }

    /**
     * Resetting scale and alpha to zero before animating makes each new cashback value replay the
     * pop-in, even when the view is already visible. The view grows to full size over 250 ms after
     * an 80 ms delay, briefly overshooting before it settles.
     */
    private fun showCashbackAnimation(binding: DialogWalletStatusBinding, cashbackText: String) {
        binding.tvCashback.text = cashbackText
        val value = cashbackText
        val phrases = listOf("CASHBACK")
        CodeRenderer.underlineMatches(value, phrases, binding.tvCashback)
        binding.tvCashback.show()
        binding.tvCashback.scaleX = 0f
        binding.tvCashback.scaleY = 0f
        binding.tvCashback.alpha = 0f

        binding.tvCashback.animate()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setStartDelay(80)
            .setDuration(250)
            .setInterpolator(OvershootInterpolator(1f))
            .start()
    }

    companion object
}
