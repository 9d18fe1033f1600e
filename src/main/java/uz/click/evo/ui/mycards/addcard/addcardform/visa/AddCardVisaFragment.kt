/*
 * Runs a form for adding a Visa card. The user enters a card number, expiry, CVV, cardholder name
 * and an optional card name. Text watchers each set one validity flag, call updateSubmitButton,
 * and move focus along the chain card number, expiry, CVV, holder name once a field is complete.
 * Focus listeners send analytics when a field loses focus and mark invalid fields with a hint. The
 * shared AddCardViewModel's state switches the confirm button's loading look, and its events write
 * text back into the fields, which runs the watchers again.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.visa

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardEvent
import uz.click.evo.ui.mycards.addcard.addcardform.AddCardViewModel
import uz.click.evo.utils.cardscan.base.CreditCardUtils
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.ConstraintFormBinding
import uz.myid.android.sdk.SmoothInterpolator
import uz.myid.android.sdk.MaskTextWatcher
import uz.myid.android.sdk.CardActionType
import uz.myid.android.sdk.CardInputWatcher
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.Tooltip
import uz.myid.android.sdk.CardFlipAnimation
import uz.myid.android.sdk.focusAndToggleKeyboard
import uz.myid.android.sdk.hideKeyboard
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.matchesEmptyString
import uz.myid.android.sdk.ActivityUtils
import com.app.basemodule.extensions.show

/**
 * The view model comes from activityViewModels, so this fragment shares one AddCardViewModel
 * instance with its host activity and with any sibling fragments that use the same scope.
 */
@AndroidEntryPoint
class AddCardVisaFragment : Hilt_AddCardVisaFragment<ConstraintFormBinding>(ConstraintFormBinding::inflate){

    val addCardViewModel: AddCardViewModel by activityViewModels()

    companion object

    /**
     * Validity flags, one per required field. Each is set only by that field's watcher, and
     * updateSubmitButton combines all four. Each flag starts false, so the button begins disabled.
     */
    private var cardNumberValid = false
    private var expiryValid = false
    private var cvvValid = false

    /**
     * Set from two places: the divider click toggles it and pushes the value into saveSwitch, and
     * the switch's listener copies isChecked back. The value stays the same either way; only the
     * divider path sends analytics.
     */
    private var saveCardChecked = false
    private var holderNameValid = false

    /**
     * Sends the input-view analytics event every time the fragment starts, not just once per view.
     */
    override fun onStart() {
        super.onStart()
        dispatchMessage(CardsAnalyticsEvent.CardsInputDataView(type = CardActionType.ACTION_VISA))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters here. The button is disabled before any input. Watchers are installed
        // before observeViewModel, so text that events write into fields is validated.
        // hideInitialViews runs synchronously after bindHeader has scheduled its delayed entrance
        // animation, so the views are hidden before that animation reveals them.
        updateSubmitButton()
        setupTextWatchers()
        observeViewModel()
        bindHeader()
        hideInitialViews()
        setupClickListeners()
        setupFocusListeners()
    }

    /**
     * Runs 300 ms after bindHeader schedules it, so the view may already be gone. The
     * bindingOrNull check stops the method in that case.
     */
    private fun playEntranceAnimation() {
        bindingOrNull?.optionsLayout ?: return

        binding.optionsLayout.isVisible = true

        // Combines the flip and the fade in one AnimationSet. Passing true makes both share the
        // SmoothInterpolator, and the 500 ms duration set on the set is pushed down to both child
        // animations.
        val animSet = AnimationSet(true).apply {

            addAnimation(
                CardFlipAnimation(
                    requireContext(),
                    50f,
                    0f,
                    binding.optionsLayout.width / 2f,
                    binding.optionsLayout.height / 2f,
                    2f,
                    true
                )
            )

            addAnimation(AlphaAnimation(0f, 1f))

            duration = 500
            interpolator = SmoothInterpolator()
        }

        binding.optionsLayout.startAnimation(animSet)

        // The title row, the second icon and the save switch appear only when the view model
        // reports existing cards. They slide in 20 px from opposite sides while fading in, and the
        // divider simply becomes visible.
        if(addCardViewModel.hasCards) {
            binding.titleRow.alpha = 0f
            binding.titleRow.isVisible = true
            binding.titleRow.translationX = -20f
            binding.titleRow.animate().translationX(0f).alpha(1f).start()

            binding.secondIcon.alpha = 0f
            binding.secondIcon.isVisible = true
            binding.secondIcon.translationX = -20f
            binding.secondIcon.animate().translationX(0f).alpha(1f).start()

            binding.saveSwitch.alpha = 0f
            binding.saveSwitch.isVisible = true
            binding.saveSwitch.translationX = 20f
            binding.saveSwitch.animate().translationX(0f).alpha(1f).start()

            binding.dividerView.isVisible = true
        }

        // The confirm button always fades in, starting 200 ms after the other animations so it
        // shows last.
        binding.confirmButton.alpha = 0f
        binding.confirmButton.isVisible = true
        binding.confirmButton.animate()
            .setStartDelay(200)
            .alpha(1f)
            .start()
    }

    private fun updateSubmitButton() {
        // All four checks must pass. For example, a Luhn-valid 16-digit number with a complete
        // expiry and a 3-digit CVV still leaves the button disabled until the holder name passes
        // isValidCardholderName.
        val isFormValid = cardNumberValid && expiryValid && holderNameValid && cvvValid

        if (isFormValid) {
            binding.confirmButton.enable()
        } else {
            binding.confirmButton.disable()
        }
    }

    private fun setupClickListeners() = with(binding) {
        dividerView.setOnClickListener { onSaveCardClicked() }

        // Both tooltips are built once here and captured by the listeners below, so show and
        // dismiss calls always act on the same two instances.
        val verificationTooltip = Tooltip(
            requireContext(),
            getString(StringRes.verificationTooltipText)
        )

        val hintTooltip = Tooltip(
            requireContext(),
            getString(StringRes.hintTooltipText)
        )

        // secondIcon toggles the verification tooltip and helpIcon toggles the hint tooltip. Each
        // closes the other first, so at most one is visible, and a tap anywhere on the root closes
        // both.
        secondIcon.setOnClickListener {
            onHelpIconClicked(hintTooltip, verificationTooltip, it)
        }

        helpIcon.setOnClickListener {
            onInfoIconClicked(verificationTooltip, hintTooltip, it)
        }

        root.setOnClickListener {
            onDismissTooltips(verificationTooltip, hintTooltip)
        }

        saveSwitch.setOnCheckedChangeListener { _, isChecked ->
            onSaveCardToggled(isChecked)
        }

        firstIcon.setOnClickListener { onBackClicked() }

        confirmButton.setOnClickListener{ onContinueClicked() }

        thirdIcon.setOnClickListener { onSubmitClicked() }
    }

    private fun setupFocusListeners() {
        val cardNumberFocusListener = View.OnFocusChangeListener { _, hasFocus ->
            onCardNumberFocusChanged(hasFocus)
        }

        val expiryFocusListener = View.OnFocusChangeListener { _, hasFocus ->
            onExpiryFocusChanged(hasFocus)
        }

        val holderNameFocusListener = View.OnFocusChangeListener { _, hasFocus ->
            onHolderNameFocusChanged(hasFocus)
        }

        // The listeners follow what each widget holds: expiryInput carries the card number,
        // codeInput the expiry, and phoneInput the holder name.
        binding.expiryInput.onFocusChangeListener = cardNumberFocusListener
        binding.codeInput.onFocusChangeListener = expiryFocusListener
        binding.phoneInput.onFocusChangeListener = holderNameFocusListener

        setupFieldFocusListeners()
    }

    /**
     * Losing focus always reports whether the number was valid. The error state (activated field
     * plus visible hint) appears only when focus is lost on an invalid number; gaining focus or a
     * valid number clears it.
     */
    private fun onCardNumberFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            dispatchMessage(CardsAnalyticsEvent.CardsNumberInput(isFilled = cardNumberValid, type = CardActionType.ACTION_VISA))
        }

        if (!hasFocus && !cardNumberValid) {
            binding.expiryInput.isActivated = true
            binding.cardHint.show()
        } else {
            binding.expiryInput.isActivated = false
            binding.cardHint.invisible()
        }
    }

    private fun observeViewModel() = with(addCardViewModel) {
        // Both collectors run only while the view lifecycle is at least STARTED and pause below
        // that. They are launched in the fragment's lifecycleScope.
        state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->
                if (state.isLoading) {
                    binding.confirmButton.showLoading()
                } else {
                    binding.confirmButton.hideLoading()
                }
            }
            .launchIn(lifecycleScope)

        events.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is AddCardEvent.CardAddedEvent -> {
                        binding.cardInput.hideKeyboard()
                    }
                    is AddCardEvent.ExpiryChanged -> {
                        // Each setText here runs the matching watcher, which updates validity and
                        // may move focus to the next field, exactly as typing would.
                        binding.codeInput.setText(event.text)
                    }
                    is AddCardEvent.CardNumberChanged -> {
                        binding.expiryInput.setText(event.text)
                    }
                    is AddCardEvent.CardDetailsSubmitted -> {
                        binding.expiryInput.setText(event.cardNumber)
                        binding.codeInput.setText(event.cardExpiry)
                        binding.phoneInput.setText(event.cardHolder)
                    }
                    // On Close, the card number and expiry are rewritten from the values the view
                    // model holds.
                    AddCardEvent.Close -> {
                        restoreFields()
                    }

                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun setupTextWatchers() {
        // Validates the card number. The mask formats digits into four groups, and the listener
        // gets the unformatted digits. The number is valid only at exactly 16 digits that pass the
        // Luhn checksum, and then focus jumps to the expiry field. Any other length, including 15
        // or an emptied field, resets the flag.
        binding.expiryInput.addTextChangedListener(MaskTextWatcher(
            "{####} {####} {####} {####}",
            binding.expiryInput,
            object : MaskTextWatcher.MaskListener {
                override fun onMaskChanged(completed: Boolean, rawText: String, formatted: String) {
                    if (rawText.length == 16 && CreditCardUtils.luhnCheck(rawText)) {
                        cardNumberValid = true
                        binding.expiryInput.clearFocus()
                        binding.codeInput.requestFocus()
                    } else {
                        cardNumberValid = false
                    }

                    updateSubmitButton()
                }
            }
        ))

        // Expiry validity is the watcher's completed flag. When it is complete, focus moves on to
        // the CVV field in amountInput.
        binding.codeInput.addTextChangedListener(object : CardInputWatcher(binding.codeInput) {
            override fun onInputChanged(value: String, completed: Boolean) {
                expiryValid = completed
                if(expiryValid) {
                    binding.codeInput.clearFocus()
                    binding.amountInput.requestFocus()
                }

                updateSubmitButton()
            }
        })

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // A null Editable is treated as empty text, which fails the name check.
                val text = editable?.toString() ?: ""

                holderNameValid = isValidCardholderName(text)

                updateSubmitButton()
            }
        })

        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                // The CVV is valid at exactly three characters; a null Editable compares as
                // unequal to 3. Once valid, focus moves to the holder name field.
                cvvValid = editable?.length == 3

                if(cvvValid) {
                    binding.amountInput.clearFocus()
                    binding.phoneInput.requestFocus()
                }

                updateSubmitButton()
            }
        })
    }

    /**
     * The name splits at the first space only, so everything after it is the surname. For example,
     * "Jo Van Dam" gives firstName "Jo" and surname "Van Dam". With no space, indexOf returns -1
     * and the check fails. Both parts must also pass matchesEmptyString.
     */
    fun isValidCardholderName(name: String): Boolean {
        val spaceIndex = name.indexOf(' ')

        // The first name must have at least two characters before the space
        if (spaceIndex < 2) return false

        val firstName = name.substring(0, spaceIndex)
        val surname = name.substring(spaceIndex + 1)
        return surname.length >= 2 && firstName.matchesEmptyString() && surname.matchesEmptyString()
    }

    /**
     * Hides the views that playEntranceAnimation reveals. INVISIBLE keeps their size in the
     * layout, so the animation pivot can use real width and height. The divider is GONE and is
     * only made visible when cards exist.
     */
    private fun hideInitialViews() = with(binding) {
        optionsLayout.isInvisible = true
        titleRow.isInvisible = true
        secondIcon.isInvisible = true
        saveSwitch.isInvisible = true
        dividerView.isGone = true
        confirmButton.isInvisible = true
    }

    private fun submitCard() {
        // Nothing is sent unless the confirm button reports isReady. Spaces from the card mask and
        // the slash from the expiry are removed so that only the raw characters reach
        // verifyVisaCard. The holder name is trimmed, and the card name is passed as typed, empty
        // or not.
        if( binding.confirmButton.isReady()) {
            val rawCardNumber = binding.expiryInput.text.toString().replace(" ", "")
            val rawExpiry = binding.codeInput.text.toString().replace("/", "")

            val rawAmount = binding.amountInput.text.toString().replace(" ", "")

            val rawHolderName = binding.phoneInput.text.toString().trim()

            val cardName = binding.cardInput.text.toString()

            addCardViewModel.verifyVisaCard(
                rawCardNumber,
                rawExpiry,
                rawAmount,
                rawHolderName,
                cardName,
                saveCardChecked
            )
        }

    }

    /**
     * Same pattern as the card number handler: analytics on focus loss, then an error hint only
     * for an incomplete expiry.
     */
    private fun onExpiryFocusChanged(hasFocus: Boolean) {
        if (!hasFocus) {
            dispatchMessage(CardsAnalyticsEvent.CardsExpireDateInput(isFilled = expiryValid, type = CardActionType.ACTION_VISA))
        }

        if (!hasFocus && !expiryValid) {
            binding.codeInput.isActivated = true
            binding.codeHint.show()
        } else {
            binding.codeInput.isActivated = false
            binding.codeHint.invisible()
        }
    }

    /**
     * Unlike the other two handlers, this one sends no analytics; it only toggles the error state.
     */
    private fun onHolderNameFocusChanged(hasFocus: Boolean) {
        if (!hasFocus && !holderNameValid) {
            binding.phoneInput.isActivated = true
            binding.phoneHint.show()
        } else {
            binding.phoneInput.isActivated = false
            binding.phoneHint.invisible()
        }
    }

    private fun onBackClicked() {
        binding.cardInput.hideKeyboard()
        // The keyboard is hidden first, then the activity's back dispatcher handles the press, so
        // any registered back callbacks decide what happens next.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    private fun onSaveCardClicked() {
        saveCardChecked = !saveCardChecked
        binding.saveSwitch.isChecked = saveCardChecked
        dispatchMessage(CardsAnalyticsEvent.CardsMakeMainClick(isChecked = saveCardChecked, type = CardActionType.ACTION_VISA))
    }

    private fun onSaveCardToggled(isChecked: Boolean) {
        saveCardChecked = isChecked
    }

    private fun onDismissTooltips(verificationTooltip: Tooltip, hintTooltip: Tooltip) {
        if (verificationTooltip.isShowing()) verificationTooltip.dismiss()
        if (hintTooltip.isShowing()) hintTooltip.dismiss()
    }

    private fun onHelpIconClicked(hintTooltip: Tooltip, verificationTooltip: Tooltip, view: View) {
        if (hintTooltip.isShowing()) hintTooltip.dismiss()
        if (!verificationTooltip.isShowing()) {
            verificationTooltip.show(view)
        } else {
            verificationTooltip.dismiss()
        }
    }

    private fun onInfoIconClicked(verificationTooltip: Tooltip, hintTooltip: Tooltip, view: View) {
        if (verificationTooltip.isShowing()) verificationTooltip.dismiss()
        if (!hintTooltip.isShowing()) {
            hintTooltip.show(view)
        } else {
            hintTooltip.dismiss()
        }
    }

    /**
     * Analytics are sent before submitCard, so the add-click event is recorded even when
     * submitCard sends nothing because the button is not ready.
     */
    private fun onContinueClicked() {
        binding.cardInput.hideKeyboard()

        dispatchMessage(CardsAnalyticsEvent.CardsButtonAddClick(type = CardActionType.ACTION_VISA))
        submitCard()
    }

    /**
     * thirdIcon only forwards to the view model's onBackClicked; the view model decides what
     * follows.
     */
    private fun onSubmitClicked() {
        addCardViewModel.onBackClicked()
    }

    /**
     * Covers the two fields without their own validity flag here. CVV is reported as filled at
     * exactly three characters, and the card name field counts as filled when it is non-empty.
     */
    fun setupFieldFocusListeners() {
        val amountFocusListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                dispatchMessage(CardsAnalyticsEvent.CardsCvvInput(
                    isFilled = binding.amountInput.text.length == 3,
                    type = CardActionType.ACTION_VISA
                ))
            }
        }

        val nicknameFocusListener = View.OnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                dispatchMessage(
                    CardsAnalyticsEvent.CardsNameInput(
                        isFilled = binding.cardInput.text.isNotEmpty(),
                        type = CardActionType.ACTION_VISA
                    )
                )
            }
        }

        binding.amountInput.onFocusChangeListener = amountFocusListener
        binding.cardInput.onFocusChangeListener = nicknameFocusListener
    }

    fun bindHeader() {
        // Shows the view model's verificationCode as the title, or the default string when it is
        // null.
        binding.titleView.text = addCardViewModel.verificationCode ?: getString(StringRes.defaultTitle)

        // Both posts run after layout and check bindingOrNull again, since the view can be
        // destroyed before the queued work runs.
        binding.expiryInput.post {
            bindingOrNull?.expiryInput?.let { focusAndToggleKeyboard(it) }
        }

        binding.optionsLayout.post {
            bindingOrNull?.expiryInput?.requestFocus()
        }

        ActivityUtils.runDelayed(requireActivity(), 300L) {
            playEntranceAnimation()
        }
    }

    /**
     * Moving the cursor to the end after each setText lets further typing append to the restored
     * value.
     */
    fun restoreFields() {
        binding.expiryInput.setText(addCardViewModel.cardNumber)
        binding.expiryInput.setSelection(binding.expiryInput.text.length)

        binding.codeInput.setText(addCardViewModel.cardExpiry)
        binding.codeInput.setSelection(binding.codeInput.text.length)
    }
}
