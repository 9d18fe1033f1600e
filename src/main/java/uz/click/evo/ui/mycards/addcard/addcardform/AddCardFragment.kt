/*
 * Runs the add-card form. The card number, expiry and holder-name fields feed the flags
 * cardNumberComplete and expiryFilled, and refreshValidationState turns those flags into the
 * submit button's enabled state. Focus listeners report each field to analytics when it loses
 * focus and mark an unfinished field as an error. Submitting strips the formatting and hands the
 * values to the shared AddCardViewModel, whose state flow drives the button's loading spinner and
 * whose events refill the fields. On creation the options row is hidden and then animated in after
 * a delay.
 */
package uz.click.evo.ui.mycards.addcard.addcardform

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.core.base.fragment.BaseFragment
import uz.click.evo.utils.cardscan.base.CreditCardUtils
import uz.myid.android.sdk.CardsAnalyticsEvent
import uz.myid.android.sdk.CardInputWatcher
import uz.myid.android.sdk.FragmentAddCardBinding
import uz.myid.android.sdk.MaskTextWatcher
import uz.myid.android.sdk.CardActionType
import uz.myid.android.sdk.R
import uz.myid.android.sdk.SmoothInterpolator
import uz.myid.android.sdk.Tooltip
import uz.myid.android.sdk.CardFlipAnimation
import uz.myid.android.sdk.focusAndToggleKeyboard
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideKeyboard
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

/**
 * Hilt injection lets activityViewModels hand this fragment the same AddCardViewModel instance the
 * host activity uses.
 */
@AndroidEntryPoint
class AddCardFragment :
    BaseFragment<FragmentAddCardBinding>(FragmentAddCardBinding::inflate) {

    // region Fields
    private var cardNumberComplete = false
    /**
     * Set by ExpiryTextWatcher and forced true in onViewCreated when isFormValid is false. Read by
     * refreshValidationState and the expiry focus listener.
     */
    private var expiryFilled = false
    /**
     * Kept in step with toggleSwitch from both directions: the separator click sets it and updates
     * the switch, and the switch's own listener writes it back. It is passed to addCard as the
     * save flag.
     */
    private var saveCardChecked = false

    // endregion

    // region Inner classes
    private class ExpiryTextWatcher(
        private val fragment: AddCardFragment,
        input: EditText
    ) : CardInputWatcher(input) {
        override fun onInputChanged(raw: String, isComplete: Boolean) = with(fragment) {
            // When isFormValid is false, expiry always counts as filled, so only the card number
            // gates the submit button; otherwise the watcher's own completeness decides.
            expiryFilled = !addCardViewModel.isFormValid || isComplete

            // Both branches move focus on to the holder-name field. With a valid form this happens
            // once the watcher reports the expiry complete. Otherwise it happens as soon as the
            // raw text reaches five characters, even though expiryFilled is already true.
            when {
                expiryFilled && addCardViewModel.isFormValid -> {
                    binding.inputThree.clearFocus()
                    binding.inputOne.requestFocus()
                }
                raw.length == 5 && !addCardViewModel.isFormValid -> {
                    binding.inputThree.clearFocus()
                    binding.inputOne.requestFocus()
                }
            }

            // Runs after every expiry edit, so the button reflects the new expiryFilled at once.
            refreshValidationState()
        }
    }
    // endregion

    // region ViewModel
    val addCardViewModel by activityViewModels<AddCardViewModel>()

    /**
     * The analytics action follows isSaving: ATTO while saving, UZCARD_HUMO otherwise.
     */
    val paymentAction: CardActionType
        get() = if (addCardViewModel.isSaving) CardActionType.ACTION_ATTO
        else CardActionType.ACTION_UZCARD_HUMO

    // endregion

    // region Lifecycle
    override fun onStart() {
        super.onStart()
        // Sent on every onStart, so returning to the screen logs the view again.
        dispatchMessage(CardsAnalyticsEvent.CardsInputDataView(paymentAction))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This call comes before expiryFilled is forced true below, so the button state here uses
        // the flag's initial value. Later watcher callbacks recompute it.
        refreshValidationState()

        if (!addCardViewModel.isFormValid) {
            expiryFilled = true
        }

        if (addCardViewModel.isButtonEnabled) {
            // invisible() rather than a gone state keeps the container's space in the layout when
            // isButtonEnabled is false.
            binding.inputContainer.show()
        } else {
            binding.inputContainer.invisible()
        }

        observeViewModel()
        // Views must be hidden before animateEntrance runs 300 ms later, or they would show
        // briefly at full opacity before fading in.
        hideViewsBeforeAnimation()
        bindClickListeners()
        bindFocusListeners()
        setupTextWatchers()
        // Posting delays the keyboard toggle until after the view is laid out. bindingOrNull
        // guards against the view being destroyed before the runnable runs.
        binding.inputTwo.post {
            bindingOrNull?.inputTwo?.let { focusAndToggleKeyboard(it) }
        }
        // Falls back to the string resource when the view model has no verificationCode.
        binding.labelSix.text = addCardViewModel.verificationCode ?: getString(R.string.sms_confirmation)

        Handler(
            Looper.getMainLooper()
        ).postDelayed({
            // Skips the animation when bindingOrNull yields no options layout, for example when
            // the view was torn down within the 300 ms delay.
            if (bindingOrNull?.optionsLayout == null) return@postDelayed
            animateEntrance()
        }, 300)
        // Asks for card-number focus again after optionsLayout's layout pass.
        binding.optionsLayout.post {
            bindingOrNull?.inputTwo?.requestFocus()
        }
    }

    private fun observeViewModel() {
        // Subscribe to UI state changes
        addCardViewModel.state
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { state ->

                if (state.isLoading) {
                    // flowWithLifecycle with STARTED pauses this collection while the fragment is
                    // stopped and restarts it on the next start.
                    binding.submitButton.showLoading()
                } else {
                    binding.submitButton.hideLoading()
                }
            }
            .launchIn(lifecycleScope)

        // Subscribe to one-time events
        addCardViewModel.events
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                when (event) {
                    is AddCardEvent.CardAddedEvent -> {
                        // Hides the keyboard through the name field once a card has been added.
                        binding.inputOne.hideKeyboard()
                    }

                    is AddCardEvent.ExpiryChanged -> {
                        // setText passes through the expiry text watcher, so expiryFilled and the
                        // button state are recomputed from the new text.
                        binding.inputThree.setText(event.text)
                    }

                    is AddCardEvent.CardNumberChanged -> {
                        binding.inputTwo.setText(event.text)
                    }

                    // Close refills both fields from the view model instead of closing anything
                    // here. Other event types are ignored.
                    AddCardEvent.Close -> restoreSavedFields()
                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }
    // endregion

    // region UI setup
    private fun hideViewsBeforeAnimation() {
        with(binding) {
            // INVISIBLE views keep their measured size, which animateEntrance needs to centre the
            // flip on optionsLayout.
            optionsLayout.visibility = View.INVISIBLE
            labelFour.visibility = View.INVISIBLE
            iconEnd.visibility = View.INVISIBLE
            // INVISIBLE keeps labelTwo's space for the fade-in that only runs when isLoading is
            // true. GONE collapses it for good.
            if (addCardViewModel.isLoading) labelTwo.visibility = View.INVISIBLE else labelTwo.visibility = View.GONE
            toggleSwitch.visibility = View.INVISIBLE
            // The separator is GONE until animateEntrance shows it, which happens only when
            // hasCards is true.
            separator.visibility = View.GONE
            submitButton.visibility = View.INVISIBLE

        }
    }

    private fun animateEntrance() {
        with(binding) {
            optionsLayout.visibility = View.VISIBLE
            // Passing true makes both animations share the set's 500 ms duration and
            // SmoothInterpolator. The flip's pivot is the centre of optionsLayout.
            val animLabel = AnimationSet(true).apply {
                addAnimation(
                    CardFlipAnimation(
                        requireContext(), 50f, 0f,
                        optionsLayout.width / 2f,
                        optionsLayout.height / 2f, 2f, true
                    )
                )
                addAnimation(AlphaAnimation(0f, 1f))
                duration = 500
                interpolator = SmoothInterpolator()
            }
            optionsLayout.startAnimation(animLabel)
            // Without saved cards, the label, icon, switch and separator stay hidden and only the
            // options layout and the submit button appear.
            if (addCardViewModel.hasCards) {
                // Each view slides 20 px from the left while fading from 0 to 1 opacity. The
                // switch below mirrors this from 20 px on the right.
                fun View.floatFadeIn() {
                    alpha = 0f
                    visibility = View.VISIBLE
                    translationX = -20f
                    animate().translationX(0f).alpha(1f).start()
                }
                labelFour.floatFadeIn()
                if (addCardViewModel.isLoading) labelTwo.floatFadeIn()
                iconEnd.floatFadeIn()
                toggleSwitch.alpha = 0f
                toggleSwitch.visibility = View.VISIBLE
                toggleSwitch.translationX = 20f
                toggleSwitch.animate().translationX(0f).alpha(1f).start()
                separator.visibility = View.VISIBLE
            }
            submitButton.alpha = 0f
            submitButton.visibility = View.VISIBLE
            // The button fades in 200 ms after the rest, so it appears last.
            submitButton.animate().setStartDelay(200).alpha(1f).start()
        }
    }

    fun refreshValidationState() {
        // Both flags must be true. For example, a complete card number with expiryFilled false
        // keeps the button disabled.
        if (cardNumberComplete and expiryFilled) {
            binding.submitButton.enable()
        } else {
            binding.submitButton.disable()
        }
    }
    // endregion

    // region Listeners
    fun bindClickListeners() {
        binding.separator.setOnClickListener {
            saveCardChecked = !saveCardChecked
            binding.toggleSwitch.isChecked = saveCardChecked
            dispatchMessage(CardsAnalyticsEvent.CardsMakeMainClick(saveCardChecked, paymentAction))
        }
        // One tooltip instance is shared: the info icon toggles it and a tap anywhere on
        // formContainer dismisses it.
        val tooltip = Tooltip(requireContext(), getString(R.string.save_card_info))
        binding.iconEnd.setOnClickListener { view ->
            if (!tooltip.isShowing) tooltip.show(view) else tooltip.dismiss()
        }
        binding.formContainer.setOnClickListener { view ->
            if (tooltip.isShowing) tooltip.dismiss()
        }
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            saveCardChecked = isChecked
        }
        binding.iconStart.setOnClickListener {
            binding.inputOne.hideKeyboard()
            // Hands back navigation to the activity's dispatcher, so any registered back callbacks
            // run.
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        binding.submitButton.setOnClickListener {
            // Clearing focus fires the focus listeners, so the field analytics and error states
            // update before the add-click event and submitForm.
            binding.inputTwo.clearFocus()
            binding.inputThree.clearFocus()
            binding.inputOne.clearFocus()
            binding.inputOne.hideKeyboard()
            dispatchMessage(CardsAnalyticsEvent.CardsButtonAddClick(paymentAction))
            submitForm()
        }
        binding.iconExtra.setOnClickListener {
            addCardViewModel.onBackClicked()
        }
    }

    fun bindFocusListeners() {
        // Each time the field loses focus, the card-number completeness is logged. An incomplete
        // number then switches on the error look (isActivated) and its message. Regaining focus
        // clears both.
        binding.inputTwo.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) dispatchMessage(
                CardsAnalyticsEvent.CardsNumberInput(
                    cardNumberComplete,
                    paymentAction
                )
            )
            if (!hasFocus && !cardNumberComplete) {
                binding.inputTwo.isActivated = true
                binding.subtitleText.show()
            } else {
                binding.inputTwo.isActivated = false
                binding.subtitleText.hide()
            }
        }
        // Works the same way as the card-number listener, using expiryFilled and titleText.
        binding.inputThree.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) dispatchMessage(
                CardsAnalyticsEvent.CardsExpireDateInput(
                    expiryFilled,
                    paymentAction
                )
            )
            if (!hasFocus && !expiryFilled) {
                binding.inputThree.isActivated = true
                binding.titleText.show()
            } else {
                binding.inputThree.isActivated = false
                binding.titleText.hide()
            }
        }
        binding.inputOne.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                dispatchMessage(
                    CardsAnalyticsEvent.CardsNameInput(
                        binding.inputOne.text.isNotEmpty(),
                        paymentAction
                    )
                )
            }
        }
    }
    // endregion

    // region Input handling
    fun setupTextWatchers() = with(binding) {
        // The mask groups sixteen digits into four blocks separated by spaces. onMaskChanged sets
        // cardNumberComplete on each change.
        inputTwo.addTextChangedListener(
            MaskTextWatcher(
                "{####} {####} {####} {####}",
                inputTwo,
                object : MaskTextWatcher.MaskListener {
                    override fun onMaskChanged(
                        isFocused: Boolean,
                        currentText: String,
                        extractedValue: String
                    ) {
                        // A complete, recognised card number moves focus on to the expiry field
                        if (currentText.length == 16 &&
                            CreditCardUtils.isCreditOrAttoCard(currentText)
                        ) {
                            cardNumberComplete = true
                            this@AddCardFragment.binding.inputTwo.clearFocus()
                            this@AddCardFragment.binding.inputThree.requestFocus()
                        } else {
                            cardNumberComplete = false
                        }

                        refreshValidationState()
                    }
                })
        )
        // The expiry watcher gets the fragment so it can update expiryFilled and move focus.
        inputThree.addTextChangedListener(ExpiryTextWatcher(this@AddCardFragment, inputThree))
    }
    // endregion

    // region Actions
    fun submitForm() {
        // Nothing is sent unless the button reports isReady, so taps during loading or while
        // disabled do nothing.
        if (binding.submitButton.isReady()) {
            // Spaces from the mask are removed, for example "1111 2222 3333 4444" becomes
            // "1111222233334444". The slash is removed from the expiry the same way.
            val pan = binding.inputTwo.text.toString().replace(" ", "")
            val expiry = binding.inputThree.text.toString().replace("/", "")
            // An empty name is sent as null rather than as an empty string.
            val holderName = binding.inputOne.text.toString().takeUnless { it.isEmpty() }
            addCardViewModel.addCard(pan, expiry, holderName, saveCardChecked)
        }
    }

    fun restoreSavedFields() {
        // setText runs the watchers registered in setupTextWatchers, so the completeness flags
        // follow the restored values.
        binding.inputTwo.setText(addCardViewModel.cardNumber)
        // Puts the cursor at the end so further typing appends to the restored text.
        binding.inputTwo.setSelection(binding.inputTwo.text.length)
        binding.inputThree.setText(addCardViewModel.cardExpiry)
        binding.inputThree.setSelection(binding.inputThree.text.length)
    }
    // endregion

    companion object
}
