/*
 * Drives the confirmation screen for an auto-payment. It copies the service, type, account,
 * parameters, selected card and card list from the activity-scoped AutoPayConfirmViewModel into
 * its own AutoPayConfirmFragmentViewModel. It then draws that model's info rows, card, expand
 * state, edit mode and confirm-button state. It writes pickerOpen and processing back into the
 * shared model so other parts of the activity can react. A submit event returns to
 * AutoPaymentsActivity, and a retry event opens SelectMainCardDialog.
 */
package uz.click.evo.ui.autopayments.confirm

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import uz.click.evo.ui.autopayments.AutoPaymentsActivity
import uz.click.evo.ui.autopayments.confirm.dialog.SelectMainCardDialog
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.AdditionalInfoRow
import uz.myid.android.sdk.FragmentAutoPayConfirmationBinding
import uz.myid.android.sdk.toViewCard
import uz.myid.android.sdk.StringRes
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

class AutoPayConfirmFragment :
    Hilt_AutoPayConfirmFragment<FragmentAutoPayConfirmationBinding>(FragmentAutoPayConfirmationBinding::inflate) {

    /**
     * Scoped to the host activity, so every fragment and dialog of that activity sees the same
     * instance and its LiveData.
     */
    private val autoPayViewModel by activityViewModels<AutoPayConfirmViewModel>()
    /**
     * Scoped to this fragment; it is also exposed through the overridden viewModel property below.
     */
    private val paymentViewModel by viewModels<AutoPayConfirmFragmentViewModel>()

    /**
     * Groups thousands with a space and keeps at most two fraction digits, so 1234567.5 becomes "1
     * 234 567.5" when the default locale uses a point as its decimal separator.
     */
    private val amountFormat: DecimalFormat = run {
        val symbols = DecimalFormatSymbols(Locale.getDefault())
        symbols.groupingSeparator = ' '
        DecimalFormat("#,###.##", symbols)
    }

    override val viewModel: AutoPayConfirmFragmentViewModel
        get() = paymentViewModel

    /**
     * During loading, invisible() keeps the card and select button taking up layout space, so the
     * screen does not jump. After loading, the card stays hidden until showCard fades it in.
     */
    private fun updateVisibility(isLoading: Boolean) {
        if (isLoading) {
            binding.cardsLoader.show()
            binding.selectCardButton.invisible()
            binding.cardView.invisible()
            binding.confirmButton.disable()
            binding.cardsButton.hide()
        } else {
            binding.selectCardButton.show()
            binding.cardsLoader.hide()
            binding.cardsButton.show()
            // Comparing with false rather than true lets the button enable while canConfirm has no
            // value yet (null).
            if (viewModel.canConfirm.value != false) binding.confirmButton.enable()
        }
    }

    private fun updateShowMore(showMore: Boolean) {
        binding.moreButton.show()
        if (showMore) {
            binding.moreText.text = getString(StringRes.collapseDetails)
            binding.moreIcon.setImageResource(DrawableRes.icMoreExpanded)
        } else {
            binding.moreText.text = getString(StringRes.expandDetails)
            binding.moreIcon.setImageResource(DrawableRes.icMoreCollapsed)
        }
    }

    private fun navigateToAutoPayments(create: Boolean) {
        val intent = Intent(requireActivity(), AutoPaymentsActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an AutoPaymentsActivity already on the back stack and
        // removes every activity above it, instead of pushing a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        activity?.finish()
    }

    private fun showMainCardDialog(create: Boolean) {
        val existingFragment = requireFragmentManager()
            .findFragmentByTag(SelectMainCardDialog::class.java.name)
        // Stops a repeated retryEvent from stacking a second copy of the dialog while one is
        // already shown under the same tag.
        if (existingFragment != null && existingFragment.isAdded && existingFragment.isVisible) {
            return
        }
        SelectMainCardDialog().show(requireFragmentManager(), SelectMainCardDialog::class.java.name)
    }

    private fun showCard(cardDto: CardDto?) {
        // Card updates can arrive after the view is gone; a null _binding means the view was
        // destroyed, so the method returns before touching binding.
        if (cardDto == null || !isAdded || _binding?.cardView == null) return
        // Getting a card means the picker's job is done, so the shared flag is cleared.
        autoPayViewModel.pickerOpen.value = false
        // Fade the card in the first time it becomes visible
        if (binding.cardView.visibility == View.INVISIBLE) {
            // updateVisibility makes the card invisible again on every load, so this fade replays
            // after each reload that ends with a card.
            binding.cardView.show()
            binding.cardView.alpha = 0f
            binding.cardView.animate().alpha(1f).setDuration(400).start()
        }
        binding.cardView.bind(cardDto!!.toViewCard(), showArrow = true, isSelected = false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared serviceId is narrowed with toInt() before it is stored as the screen model's
        // position.
        viewModel.position = autoPayViewModel.serviceId.toInt()
        autoPayViewModel.displayParams.observe(viewLifecycleOwner) { list ->
            viewModel.showAdditionalInfo(list)
        }

        binding.confirmButton.setText(StringRes.confirm)

        autoPayViewModel.autoPayType.observe(viewLifecycleOwner) { id ->
            viewModel.selectedCardTypeId = id
        }

        autoPayViewModel.autoPayId.observe(viewLifecycleOwner) { amount ->
            viewModel.selectedAccountId = amount
        }

        autoPayViewModel.payParams.observe(viewLifecycleOwner) { params ->
            viewModel.paymentDetails = autoPayViewModel.details
            viewModel.setPaymentDetails(params)
        }

        binding.moreButton.setOnClickListener {
            viewModel.toggleExpanded()
        }

        viewModel.displayedItems.observe(viewLifecycleOwner) { infoList ->
            binding.additionalInfoContainer.removeAllViews()
            for (info in infoList) {
                AdditionalInfoRow.add(
                    info.keyLabale,
                    info.valueLabel ?: "",
                    binding.additionalInfoContainer,
                    requireContext()
                )
            }
        }

        viewModel.submitEvent.observe(viewLifecycleOwner) {
            navigateToAutoPayments(true)
        }

        viewModel.expanded.observe(viewLifecycleOwner) {
            updateShowMore(it)
        }
        autoPayViewModel.selectedCard.observe(viewLifecycleOwner) { card ->
            viewModel.selectCard(card)
        }
        // This only sets the starting state. If loadingFlag or canConfirm already hold values,
        // their observers run when the view starts and may disable the button again.
        binding.confirmButton.enable()
        autoPayViewModel.loadingFlag.observe(viewLifecycleOwner) {
            updateVisibility(it)
        }
        viewModel.selectedCard.observe(viewLifecycleOwner) {
            showCard(it)
        }
        viewModel.canConfirm.observe(viewLifecycleOwner) { isEnabled: Boolean ->
            if (isEnabled) {
                binding.confirmButton.enable()
            } else {
                binding.confirmButton.disable()
            }
        }

        binding.selectCardButton.setOnClickListener {
            // The picker opens only outside edit mode and only when the shared model already has a
            // selected card.
            if (viewModel.editMode.value != true && autoPayViewModel.selectedCard.value != null) {
                autoPayViewModel.pickerOpen.value = true
            }
        }

        // Tapping the card acts like the select button unless edit mode is on
        binding.cardView.setOnClickListener {
            if (viewModel.editMode.value == true) {
                return@setOnClickListener
            }
            // Delegating to performClick reuses the select button's checks, so both entry points
            // follow one rule.
            binding.selectCardButton.performClick()
        }

        autoPayViewModel.cardsState.observe(viewLifecycleOwner) { cards ->
            if (cards == null) {
                return@observe
            }
            // A null card list is skipped. cardsLoaded is read from the shared model at the moment
            // each list arrives.
            viewModel.setCards(cards, autoPayViewModel.cardsLoaded)
        }

        viewModel.retryEvent.observe(viewLifecycleOwner) {
            showMainCardDialog(true)
        }

        binding.cardsButton.setOnClickListener {
            viewModel.onToggleClicked()
        }

        binding.editButton.setOnClickListener {
            viewModel.toggleCardSelection()
        }

        viewModel.editMode.observe(viewLifecycleOwner) { editMode: Boolean ->
            if (editMode) {
                binding.editIcon.setImageResource(DrawableRes.icEditActive)
                // In edit mode the edit area is dimmed to 40% opacity and its icon switches to the
                // active drawable.
                binding.editContainer.alpha = 0.4f
            } else {
                binding.editIcon.setImageResource(DrawableRes.icEditInactive)
                binding.editContainer.alpha = 1f
            }
        }

        binding.confirmButton.setOnClickListener {
            viewModel.submitPayment()
        }

        binding.backButton.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default back handling.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        viewModel.priceVisible.observe(viewLifecycleOwner) { isLoading: Boolean ->
            if (isLoading) {
                // While true, the confirm button shows its loader and the shared model is marked
                // as processing. When false, both are reverted and the button is enabled again.
                binding.confirmButton.showLoading()
                autoPayViewModel.processing = true
            } else {
                binding.confirmButton.hideLoading()
                binding.confirmButton.enable()
                autoPayViewModel.processing = false
            }
        }
    }
}
