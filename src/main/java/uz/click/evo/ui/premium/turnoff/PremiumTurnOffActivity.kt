/*
 * Shows the details of turning premium off and lets the user confirm it. initContent sets up the
 * views and subscribes to two LiveData streams of the view model before it calls load. The first
 * stream fills the texts, the detail list and the footer link, and ends the action button's
 * loading state. The second stream shows the success dialog. A tap on the action button opens a
 * confirmation dialog, and its positive button calls confirmTurnOff. The date passed to
 * createIntent goes through the intent extra into the view model and appears in the confirmation
 * message.
 */
package uz.click.evo.ui.premium.turnoff

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import uz.click.evo.utils.dialogs.PaymentStatusDialog
import uz.myid.android.sdk.ActivityPremiumTurnOffBinding
import uz.myid.android.sdk.AttrIds
import uz.myid.android.sdk.InjectingPremiumTurnOffActivityBase
import uz.myid.android.sdk.PremiumDetailAdapter
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.PremiumEvent
import uz.myid.android.sdk.R
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.UiState
import uz.myid.android.sdk.colorAttr

class PremiumTurnOffActivity : InjectingPremiumTurnOffActivityBase(ActivityPremiumTurnOffBinding::inflate) {

    override val viewModel: PremiumTurnOffViewModel by viewModels()

    companion object {
        // Extra key that createIntent writes and initContent reads back.
        const val EXTRA_DATE = "DATE"

        // A null date is stored as a null extra; the view model then gets null, and the
        // confirmation message shows an empty string through orEmpty.
        fun createIntent(activity: Activity, date: String?): Intent {
            return Intent(activity, PremiumTurnOffActivity::class.java).apply {
                putExtra(EXTRA_DATE, date)
            }
        }
    }

    /**
     * Assigned in initContent before the observers are registered, so submitList in the observer
     * never finds it uninitialised.
     */
    lateinit var premiumDetailAdapter: PremiumDetailAdapter

    override fun initContent(savedInstanceState: Bundle?) {
        // The button shows loading until the first premiumOffLiveData value arrives and
        // hideLoading runs in the observer.
        binding.actionButton.showLoading()
        setStatusBarColor(R.color.toolbar_background)

        // Date handed over by the caller through createIntent
        viewModel.setDate(lazy { intent?.extras?.get(EXTRA_DATE) as? String }.value)

        premiumDetailAdapter = PremiumDetailAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = premiumDetailAdapter

        binding.iconImage.setOnClickListener { finish() }
        binding.actionButton.setOnClickListener {
            // The event is sent on every tap, even when showConfirmDialog returns early because
            // nothing has loaded yet.
            sendEvent(PremiumEvent.TURN_OFF)
            showConfirmDialog()
        }

        // One span serves every emission because it reads the URL from the current LiveData value
        // at click time instead of keeping a copy.
        val urlSpan = UrlClickSpan(this)
        viewModel.premiumOffLiveData.observe(this) { response ->
            binding.subtitleView.text = response.header.title
            binding.descriptionView.text = response.header.description
            binding.titleView.text = response.footer.description
            binding.hintView.text = response.footer.profitTotal
            premiumDetailAdapter.submitList(response.details)
            // The whole urlText becomes a single link, since the span covers the same text it is
            // applied to.
            CodeRenderer.applyClickableSpans(
                input = response.footer.urlText,
                spans = listOf(CodeRenderer.LinkSpan(text = response.footer.urlText, span = urlSpan)),
                textView = binding.footerView,
            )
            binding.actionButton.hideLoading()
        }

        // Turn-off done: show the success dialog, the screen closes when it goes away
        viewModel.paymentStatusLiveData.observe(this) { _ ->
            PaymentStatusDialog.newInstance(
                mode = UiState.SUCCESS,
                subText = getString(StringIds.premium_turn_off_success_description),
                title = getString(StringIds.premium_turn_off_success_title),
                doneButtonText = getString(StringIds.success_dialog_button),
                buttons = arrayListOf(),
            ).apply {
                listener = (
                    object : PaymentStatusDialog.PaymentStatusDialogListener {
                        override fun onCancel() {
                            finish()
                        }

                        override fun onDismiss() {
                            finish()
                        }
                    }
                )
            }.show(supportFragmentManager, PaymentStatusDialog::class.java.name)
        }

        // Called after both observers are attached, so the first result is already observed when
        // it arrives.
        viewModel.load()
    }

    /**
     * UrlClickSpan reads the loaded response through this accessor.
     */
    fun getPushMessageSource(): PremiumTurnOffViewModel = viewModel

    fun openUrl(url: String) {
        // Any exception, for example when no app handles the intent, is swallowed and the result
        // is ignored, so a failed open shows nothing.
        runCatching {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    fun showConfirmDialog() {
        // Without loaded details there is nothing to confirm, so taps during loading open no
        // dialog.
        if (viewModel.premiumOffLiveData.value == null) return

        AlertDialog.Builder(this, StyleIds.alert_dialog_theme)
            .setTitle(getString(StringIds.premium_turn_off_confirm_title))
            .setMessage(getString(StringIds.premium_turn_off_confirm_message, viewModel.getDate().orEmpty()))
            .setNegativeButton(getString(StringIds.cancel)) { dialog, _ -> }
            .setPositiveButton(getString(StringIds.turn_off)) { _, _ ->
                getPushMessageSource().confirmTurnOff()
            }
            .create()
            .also { dialog ->
                dialog.show()
                // Dialog buttons exist only after show(), so they are recoloured after that call.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colorAttr(AttrIds.dialog_button_text_color))
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colorAttr(AttrIds.dialog_button_text_color))
            }
    }
}
