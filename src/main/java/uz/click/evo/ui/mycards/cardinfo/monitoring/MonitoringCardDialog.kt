/*
 * Shows a card monitoring dialog with a title, an info text, a terms paragraph with a tappable
 * link, and buttons that either subscribe to monitoring or stop it. newInstance packs the account
 * id, texts and mode into the fragment arguments, and onViewCreated reads them back, sets up the
 * buttons and hands the id to the view model. The view model's started and stopped events notify
 * the listener and close the dialog. A close by any other means reports a plain dismissal through
 * onDismiss.
 */
package uz.click.evo.ui.mycards.cardinfo.monitoring

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.databinding.DialogMonitoringCardBinding
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.PhoneUtils
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.StyleIds
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
internal class MonitoringCardDialog :
    Hilt_MonitoringCardDialog<DialogMonitoringCardBinding>(DialogMonitoringCardBinding::inflate) {

    @Inject
    lateinit var localeConfiguration: LocalizationManager

    override val viewModel: MonitoringCardViewModel by viewModels()

    private var listener: DialogListener? = null

    /**
     * While true, onDismiss forwards to listener.onDismiss. The proceed and complete paths clear
     * it, so the listener gets one callback per close, not two.
     */
    private var notifyOnDismiss: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.DefaultDialogStyle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing or non-string arguments fall back to empty text.
        binding.tvTitle.text = (arguments?.get("TITLE") as? String) ?: ""
        binding.tvInfo.text = (arguments?.get("INFO") as? String) ?: ""


        val charSequence = getString(StringRes.monitoringTermsText)
        val link = getString(StringRes.monitoringTermsLink)
        try {
            // Each returned index is taken as the start of one occurrence of the link text. Any
            // exception thrown while finding or spanning leaves tvTerms showing the plain,
            // unlinked text.
            val linkIndexes = PhoneUtils.findAllMatches(charSequence, link, true)
            val spannableString = SpannableString(charSequence)
            // A single span instance is shared by all ranges. A tap opens the terms page using the
            // current locale key.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    DeepLinkNavigator.openTerms(requireActivity(), localeConfiguration.config.key)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }
            // Every occurrence of the link text becomes clickable
            for (linkIndex in linkIndexes) {
                spannableString.setSpan(
                    clickableSpan,
                    linkIndex,
                    linkIndex + link.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            binding.tvTerms.text = spannableString
            // Without LinkMovementMethod, ClickableSpan never receives taps. The transparent
            // highlight removes the colored flash on press.
            binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
            binding.tvTerms.highlightColor = Color.TRANSPARENT
        } catch (ex: Exception) {
            binding.tvTerms.text = charSequence
        }


        val openForSubscribe = (arguments?.get("OPEN_FOR_SUBSCRIBE") as? Boolean) ?: false
        val accountId = arguments?.get("ACCOUNT_ID") as? Long
        // Without an account id, no button gets a listener, the view model gets no card id and
        // nothing is observed.
        if (accountId != null) {
            // In subscribe mode, the primary button starts monitoring and the terms are shown.
            // Otherwise the primary button just closes, and the visible secondary button stops
            // monitoring.
            if (openForSubscribe) {
                binding.btnPrimary.setText(StringRes.monitoringSubscribe)
                binding.btnSecondary.hide()
                binding.tvTerms.show()
            } else {
                binding.btnPrimary.setText(StringRes.monitoringClose)
                binding.btnSecondary.show()
                binding.tvTerms.hide()
            }
            binding.btnClose.setOnClickListener { dismissOnClick(it) }
            binding.btnSecondary.setOnClickListener { onLinkClick(it) }
            binding.btnPrimary.setOnClickListener { onPositiveClick(openForSubscribe, it) }
            notifyOnDismiss = true
            viewModel.setCardId(accountId)
            // Observers are bound to viewLifecycleOwner, so they detach when the view is
            // destroyed.
            viewModel.startedEvent.observe(viewLifecycleOwner) { proceedAndDismiss(it) }
            viewModel.stoppedEvent.observe(viewLifecycleOwner) { completeAndDismiss(it) }
            // startLoading drives the primary button's spinner and stopLoading drives the
            // secondary one's, matching which button triggered the request.
            viewModel.startLoading.observe(viewLifecycleOwner) { updateButtonProgress(it) }
            viewModel.stopLoading.observe(viewLifecycleOwner) { updateSecondaryVisibility(it) }
        }
    }

    private fun onLinkClick(view: View?) {
        viewModel.stopMonitoring()
    }

    private fun dismissOnClick(view: View?) {
        dismiss()
    }

    private fun onPositiveClick(openForSubscribe: Boolean, view: View?) {
        if (openForSubscribe) {
            viewModel.startMonitoring()
        } else {
            dismiss()
        }
    }

    private fun updateButtonProgress(visible: Boolean) {
        if (visible) {
            binding.btnPrimary.showLoading()
        } else {
            binding.btnPrimary.hideLoading()
        }
    }

    private fun updateSecondaryVisibility(visible: Boolean) {
        if (visible) {
            binding.btnSecondary.showLoading()
        } else {
            binding.btnSecondary.hideLoading()
        }
    }

    /**
     * The listener is told first. The flag is cleared before dismiss() so the resulting onDismiss
     * does not also report a plain dismissal.
     */
    private fun proceedAndDismiss(it: Boolean?) {
        listener?.onProceed()
        notifyOnDismiss = false
        dismiss()
    }

    private fun completeAndDismiss(it: Boolean?) {
        listener?.onCompleted()
        notifyOnDismiss = false
        dismiss()
    }

    /**
     * Runs for every close, including the close button, the primary button in non-subscribe mode,
     * back press and outside taps.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (notifyOnDismiss) {
            listener?.onDismiss()
        }
    }

    fun setListener(listener: DialogListener?) {
        this.listener = listener
    }

    interface DialogListener {
        fun onProceed()
        fun onDismiss()
        fun onCompleted()
    }

    companion object {
        /**
         * Use this factory rather than the constructor, since onViewCreated takes all of its
         * inputs from the arguments set here.
         */
        fun newInstance(
            accountId: Long,
            title: String,
            info: String,
            openForSubscribe: Boolean
        ): MonitoringCardDialog {
            val dialog = MonitoringCardDialog()
            dialog.arguments = fillBundle(accountId, title, info, openForSubscribe)
            return dialog
        }

        /**
         * These keys must match the ones read in onViewCreated. accountId goes in with putLong, so
         * the `as? Long` cast there succeeds.
         */
        private fun fillBundle(
            accountId: Long,
            title: String,
            info: String,
            openForSubscribe: Boolean
        ): Bundle {
            val bundle = Bundle()
            bundle.putLong("ACCOUNT_ID", accountId)
            bundle.putString("TITLE", title)
            bundle.putString("INFO", info)
            bundle.putBoolean("OPEN_FOR_SUBSCRIBE", openForSubscribe)
            return bundle
        }
    }
}
