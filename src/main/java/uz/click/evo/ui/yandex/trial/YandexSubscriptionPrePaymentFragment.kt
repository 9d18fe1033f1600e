/*
 * Renders subscription details from the activity-scoped BarcodeQrViewModel and moves the flow
 * forward. The action button only calls recordAttempt, and the screen is redrawn when
 * firstAttemptData emits. Both observers end in the same four render steps: info rows, terms text
 * with clickable links, button label and note. Logo, description and the horizontal service list
 * are set only when details load. Each link opens its address with ACTION_VIEW.
 */
package uz.click.evo.ui.yandex.trial

import android.content.Intent
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import uz.click.evo.R
import uz.click.evo.databinding.FragmentYandexSubscriptionPrepaymentBinding
import uz.myid.android.sdk.BarcodeQrViewModel
import uz.myid.android.sdk.CodeRenderer
import uz.click.evo.data.local.dto.YandexPlusDto
import uz.myid.android.sdk.YandexServiceAdapter
import uz.myid.android.sdk.formatDecimal
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

/**
 * Shows the subscription details in one of two states chosen by barcodeQrViewModel.isNotStarted: before the
 * start it shows the amount and terms link; after it, info rows, privacy and support links and an
 * optional note.
 */
@AndroidEntryPoint
class YandexSubscriptionPrePaymentFragment :
    Hilt_YandexSubscriptionPrePaymentFragment<FragmentYandexSubscriptionPrepaymentBinding>(FragmentYandexSubscriptionPrepaymentBinding::inflate) {

    /**
     * Shared with other fragments of the activity, so yandexData may already hold a value, and
     * LiveData delivers it as soon as it is observed.
     */
    private val barcodeQrViewModel by activityViewModels<BarcodeQrViewModel>()
    private lateinit var yandexServiceAdapter: YandexServiceAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before observeData: a value delivered at once would reach onDetailsLoaded,
        // which calls setItems on the lateinit adapter.
        setupRecyclerView()
        binding.btnAction.setOnClickListener(::onActionClick)
        observeData()
    }

    private fun setupRecyclerView() {
        yandexServiceAdapter = YandexServiceAdapter()
        binding.rvServices.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false,
            )
            adapter = yandexServiceAdapter
        }
    }

    private fun observeData() {
        barcodeQrViewModel.yandexData.observe(viewLifecycleOwner, ::onDetailsLoaded)
        barcodeQrViewModel.firstAttemptData.observe(viewLifecycleOwner, ::onPaymentStateChanged)
    }

    private fun onActionClick(view: View) {
        // Nothing is redrawn here; the redraw happens when firstAttemptData emits, through
        // onPaymentStateChanged.
        barcodeQrViewModel.recordAttempt()
    }

    private fun onPaymentStateChanged(isFirstAttemptCompleted: Boolean) {
        // The emitted flag is not read; the state comes from barcodeQrViewModel.isNotStarted. Nothing is
        // drawn until yandexData has a value.
        val data = barcodeQrViewModel.yandexData.value ?: return

        data.showInfoRows(barcodeQrViewModel.isNotStarted)
        // run makes amount resolve to data.amount.
        data.run { showAmount(barcodeQrViewModel.isNotStarted, amount) }
        updateActionText(barcodeQrViewModel.isNotStarted)
        showNote(barcodeQrViewModel.isNotStarted, data.form?.note)
    }

    private fun onDetailsLoaded(data: YandexPlusDto?) {
        data ?: return

        // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so the
        // logo is not fetched again.
        Glide.with(binding.ivLogo).load(data.logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivLogo)
        binding.tvDescription.text = data.description

        // A null form or service list gives the adapter an empty list.
        val services = data.form?.services ?: emptyList()
        yandexServiceAdapter.setItems(services)

        data.showInfoRows(barcodeQrViewModel.isNotStarted)
        data.run { showAmount(barcodeQrViewModel.isNotStarted, amount) }
        updateActionText(barcodeQrViewModel.isNotStarted)
        showNote(barcodeQrViewModel.isNotStarted, data.form?.note)
    }

    private fun YandexPlusDto.showInfoRows(isNotStarted: Boolean) {
        // In the not-started state the rows are left untouched, not cleared; after the start they
        // are removed and rebuilt, so the repeated calls from both observers do not duplicate
        // them.
        if (isNotStarted) return

        binding.infoContainer.removeAllViews()
        info?.forEach { info ->
            info.run {
                // A colon is appended to each label; a null info list adds no rows.
                CodeRenderer.addKeyValueRow(
                    label = "$label:",
                    value = value,
                    container = binding.infoContainer,
                    context = requireContext(),
                )
            }
        }
    }

    private fun updateActionText(isNotStarted: Boolean) {
        if (isNotStarted) {
            binding.btnAction.text = getString(R.string.yandex_desc_step_action)
        } else {
            binding.btnAction.text = getString(R.string.yandex_payment_step_action)
        }
    }

    /**
     * tvTerms is overwritten on each call. Before the start, the amount is formatted with
     * formatDecimal into the terms string, with one link. After it, the payment terms get privacy
     * and support links.
     */
    private fun showAmount(isNotStarted: Boolean, amount: BigDecimal) {
        if (isNotStarted) {
            CodeRenderer.applyClickableSpans(
                getString(R.string.yandex_amount_terms, amount.formatDecimal()),
                listOf(
                    CodeRenderer.LinkSpan(
                        getString(R.string.yandex_terms_link),
                        legalLinkSpan,
                    ),
                ),
                binding.tvTerms,
            )
        } else {
            CodeRenderer.applyClickableSpans(
                getString(R.string.yandex_payment_terms),
                listOf(
                    CodeRenderer.LinkSpan(
                        getString(R.string.yandex_privacy_link),
                        privacyLinkSpan,
                    ),
                    CodeRenderer.LinkSpan(
                        getString(R.string.yandex_support_link),
                        supportLinkSpan,
                    ),
                ),
                binding.tvTerms,
            )
        }
    }

    private fun showNote(isNotStarted: Boolean, text: String?) {
        // The note is shown only after the start and only when the text is non-empty; a null or
        // empty note, or the not-started state, hides the container.
        if (text.isNullOrEmpty() || isNotStarted) {
            binding.noteContainer.hide()
        } else {
            binding.noteContainer.show()
            binding.tvNote.text = text
        }
    }

    /**
     * Each span calls startActivity at click time, so it needs the fragment to be attached.
     */
    private val legalLinkSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://yandex.ru/legal/yandex_plus_conditions/".toUri(),
                ),
            )
        }
    }

    private val privacyLinkSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://yandex.ru/legal/confidential/".toUri(),
                ),
            )
        }
    }

    /**
     * Unlike the other two links, the support address comes from a string resource.
     */
    private val supportLinkSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    getString(R.string.yandex_support_url).toUri(),
                ),
            )
        }
    }

    companion object
}
