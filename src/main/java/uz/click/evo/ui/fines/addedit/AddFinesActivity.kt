/*
 * Runs a screen for adding or editing a fine and paying it with a chosen card, with all state held
 * in an activity-scoped FineViewModel. The text fields and the phone mask copy their input into
 * view-model fields, then call validateFields, and the view model's LiveData then drive the
 * button, progress and form visibility. initContent must set the permitted card types and bind any
 * passed fine before the observers are registered. The card picker lives in an end drawer: setting
 * showCardsDialog to true opens the drawer and the picker, and the picker's callback either
 * selects a card or sets the flag back to false.
 */
package uz.click.evo.ui.fines.addedit

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.GravityCompat
import com.app.basemodule.utils.PhoneNumberEditTextView
import uz.click.evo.R
import uz.click.evo.data.local.entity.FineData
import uz.click.evo.databinding.ActivityAddFinesBinding
import uz.click.evo.ui.cardpicker.CardPickerSheetFragment
import uz.myid.android.sdk.FineViewModel
import uz.myid.android.sdk.CancelableCallback
import uz.myid.android.sdk.CardDto
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.InjectableActivity3
import uz.myid.android.sdk.TextWatcherAdapter
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

class AddFinesActivity : InjectableActivity3<ActivityAddFinesBinding>(ActivityAddFinesBinding::inflate) {

    // Not the base's fineViewModel: BaseActivity2 takes a core BaseViewModel, and FineViewModel is on the
    // sdk's BaseViewModel3.
    private val fineViewModel by viewModels<FineViewModel>()

    /**
     * Returns the same instance that the observers in initContent use.
     */
    fun getViewModelInstance(): FineViewModel = fineViewModel

    /**
     * Links the picker fragment to the view model. A result selects the card, and a cancel writes
     * false, which the showCardsDialog observer turns into a closed drawer.
     */
    private val pickerListener: CancelableCallback =
        object : CancelableCallback {
            override fun onResult(card: CardDto) {
                fineViewModel.selectCard(card)
            }

            override fun onCancel() {
                fineViewModel.showCardsDialog.setValue(false)
            }
        }

    override fun onStart() {
        super.onStart()
        // Runs on each onStart, so the cards are reloaded every time the activity becomes visible
        // again.
        fineViewModel.refreshCards()
    }

    override fun onResume() {
        super.onResume()
        // Validates again on each resume, so formValid matches the field values as they are now.
        fineViewModel.validateFields()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.status_bar_color)
        // The extra is optional. When it is absent, the view model keeps its own permitted types.
        if (intent.hasExtra(INTENT_EXTRA_CARD_TYPES)) {
            // The lazy is read at once through value. The safe cast passes null if the value is
            // missing or is not a String array.
            fineViewModel.setPermittedCardTypes(lazy { intent?.extras?.get(INTENT_EXTRA_CARD_TYPES) as? Array<String> }.value)
        }
        binding.apply {
            // Each watcher copies the text and validates, so formValid follows every edit.
            edPassport.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    fineViewModel.identityNumber = s?.toString()
                    fineViewModel.validateFields()
                }
            })
            edLicencePlate.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable?) {
                    fineViewModel.cardNumber = s?.toString()
                    fineViewModel.validateFields()
                }
            })
            edPhone.apply {
                listener = object : PhoneNumberEditTextView.MaskedTextListener {
                    override fun onMaskedTextChanged(valid: Boolean, maskedText: String, rawText: String) {
                        // Stores the masked text, not rawText, and ignores the valid flag, leaving
                        // the decision to validateFields.
                        fineViewModel.phoneNumber = maskedText
                        fineViewModel.validateFields()
                    }
                }

                // Only acts when the field gains focus while empty. The cursor is moved to the end
                // unless the activity is finishing.
                setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus && edPhone.getText().isEmpty()) {
                        edPhone.setText("")
                        if (!isFinishing) {
                            edPhone.setSelection(edPhone.getText().length)
                        }
                    }
                }
            }

            if (intent.hasExtra(INTENT_EXTRA_FINE)) {
                // If the cast yields null, the return leaves initContent early, and none of the
                // click listeners or observers below are registered.
                lazy { intent?.extras?.get(INTENT_EXTRA_FINE) as? FineData }.value?.let { data ->
                    tvPhone.show()
                    edPhone.hide()
                    // The phone is shown read-only with a plus prepended. For example, a stored
                    // "123" is shown as "+123".
                    tvPhone.setText("+" + data.finePhoneNumber)
                    // These setText calls fire the watchers above, so the view-model fields are
                    // already filled when bindFine runs.
                    edLicencePlate.setText(data.fineLicencePlate)
                    edPassport.setText(data.finePassport)
                    fineViewModel.bindFine(data)
                    toolbarLabel.setText(getString(R.string.fines_edit_title))
                } ?: return
            }
            continueBtn.setOnClickListener {
                fineViewModel.submitPayment()
            }
            toolbarBack.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            toolbarClose.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            // Does nothing until a card is selected, because a null selectedCard skips the let.
            cardPickerContainer.setOnClickListener {
                fineViewModel.selectedCard.value?.let {
                    fineViewModel.showCardsDialog.value = true
                }
            }
        }

        // Uses the activity as lifecycle owner, so updates are delivered only while it is at least
        // started.
        fineViewModel.selectedCard.observe(this@AddFinesActivity) { selectedCard ->
            showCard(selectedCard)
        }
        fineViewModel.noCards.observe(this@AddFinesActivity) { formState ->
            updateFormVisibility(formState)
        }
        fineViewModel.showCardsDialog.observe(this@AddFinesActivity) { isDrawerVisible ->
            setEndDrawerVisible(isDrawerVisible)
        }
        fineViewModel.loading2.observe(this@AddFinesActivity) { isProcessing ->
            setProcessingState(isProcessing)
        }
        fineViewModel.formValid.observe(this@AddFinesActivity) { isSubmitEnabled ->
            updateSubmitState(isSubmitEnabled)
        }
        fineViewModel.finishActivity.observe(this@AddFinesActivity) { closePage ->
            closeScreen(closePage)
        }
    }

    /**
     * Each time the drawer opens, showCardPicker also puts a new picker fragment in place.
     */
    private fun setEndDrawerVisible(isDrawerVisible: Boolean) = binding.apply {
        if (isDrawerVisible) {
            root.openDrawer(GravityCompat.END)
            showCardPicker()
        } else
            root.closeDrawer(GravityCompat.END)
    }

    /**
     * Finishes the activity whatever value closePage carries.
     */
    private fun closeScreen(closePage: Boolean) = finish()

    private fun setProcessingState(isProcessing: Boolean) {
        binding.apply {
            if (isProcessing) {
                continueBtn.showLoading()
            } else {
                continueBtn.hideLoading()
            }
        }
    }

    /**
     * A null card leaves the views unchanged.
     */
    private fun showCard(selectedCard: CardDto?) = selectedCard?.let {
        binding.apply {
            // The fade-in over 400 ms runs only while the bar is invisible. Once it is shown,
            // later cards skip the animation.
            if (cardProgressBar.visibility == View.INVISIBLE) {
                cardProgressBar.show()
                cardProgressBar.alpha = 0f
                cardProgressBar.animate().alpha(1f).setDuration(400).withEndAction {
                    // The activity may already be destroyed when the animation ends
                    bindingOrNull?.progressBar?.hide()
                }.start()
            }
            cardPickerBtn.bind(it, showArrow = true, isSelected = false)
        }
    }

    /**
     * The noCards value decides the layout. True shows the container and hides the picker row with
     * its progress. False shows the picker row and hides the container.
     */
    private fun updateFormVisibility(isFormState: Boolean) = binding.apply {
        if (isFormState) {
            container.show()
            progressBar.hide()
            cardPickerContainer.invisible()
            cardProgressBar.invisible()
            continueBtn.hideLoading()
        } else {
            cardPickerContainer.show()
            container.hide()
        }
    }

    private fun showCardPicker() = CardPickerSheetFragment.newInstance(
        true,
        availableCard = fineViewModel.permittedCardTypes,
        false
    ).apply {
        // The listener is set before the fragment is added, so the callback is in place for the
        // first result or cancel.
        listener = pickerListener
        FragmentHelper.replaceFragment(
            this@AddFinesActivity, R.id.container, this,
            CardPickerSheetFragment::class.java.name
        )
    }

    private fun updateSubmitState(isSubmitEnabled: Boolean) = binding.apply {
        if (isSubmitEnabled) {
            continueBtn.enableButton()
        } else {
            continueBtn.disableButton()
        }
    }

    companion object {
        private const val INTENT_EXTRA_CARD_TYPES = "CARD_TYPE"
        private const val INTENT_EXTRA_FINE = "FINE_DATA"

        /**
         * A null cardTypes still stores the key, so hasExtra is true and initContent passes null
         * to setPermittedCardTypes.
         */
        fun createIntent(context: Activity, cardTypes: Array<String>?) =
            Intent(context, AddFinesActivity::class.java).apply {
                putExtra(INTENT_EXTRA_CARD_TYPES, cardTypes)
            }

        /**
         * Same as createIntent, plus the fine extra that switches initContent into edit mode.
         */
        fun createIntentWithFineData(
            context: Activity, cardTypes: Array<String>?, data: FineData
        ) = Intent(context, AddFinesActivity::class.java).apply {
            putExtra(INTENT_EXTRA_CARD_TYPES, cardTypes)
            putExtra(INTENT_EXTRA_FINE, data)
        }
    }

}
