/*
 * Collects the extra details for a card order step and writes each value into a view model scoped
 * to the activity. After every change it calls validateStep, so the step's state follows the
 * inputs. When the view is created, it builds a description in which the link text is blue and
 * clickable. It restores the saved phone, payment and delivery choices and hides the options the
 * selected bank does not offer. It also labels the delivery option with the design's delivery
 * price, or with a free-delivery label when there is no positive price.
 */
package uz.click.evo.ui.cardapplication.order_card.additonalinfo

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.app.basemodule.utils.PhoneNumberEditTextView
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject
import uz.myid.android.sdk.CardApplicationViewModel2
import uz.myid.android.sdk.DeepLinkNavigator
import uz.myid.android.sdk.FragmentOrderCardAdditionalInfoBinding
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.TextWatcherAdapter
import uz.myid.android.sdk.formatDecimal
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideSoftKeyboard
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class AdditionalInfoOrderCardFragment: Hilt_AdditionalInfoOrderCardFragment<FragmentOrderCardAdditionalInfoBinding>(
    FragmentOrderCardAdditionalInfoBinding::inflate
) {

    @Inject
    lateinit var localeConfiguration: LocalizationManager

    /**
     * The view model is shared with the activity and its other fragments, so values entered here
     * are still there when this fragment is recreated.
     */
    private val cardApplicationViewModel by activityViewModels<CardApplicationViewModel2>()

    override fun onResume() {
        super.onResume()
        // Validating again on resume updates the step's state from values already stored, for
        // example when the user returns to this screen.
        cardApplicationViewModel.validateStep()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Any touch on the container hides the keyboard. Returning false leaves the event
        // unconsumed, so child views still receive it.
        binding.container.setOnTouchListener { _, _ ->
            activity?.hideSoftKeyboard()
            false
        }

        val text = SpannableString(getString(StringRes.card_application_desc))
        val link = getString(StringRes.desc_link)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                DeepLinkNavigator.openTerms(requireActivity(), localeConfiguration.getConfig().key)
            }
        }
        // Both strings are uppercased with Locale.ROOT so the match ignores case, and the offsets
        // found in this copy are then applied to the original text.
        val upperText = getString(StringRes.card_application_desc).uppercase(Locale.ROOT)
        val upperLink = link.uppercase(Locale.ROOT)

        // highlight every occurrence of the link text and make it clickable
        var startIndex = -1
        var from = 0
        // This loop marks every non-overlapping match. For the text "Read TERMS and terms" with
        // the link "terms", it finds matches at 5 and 15 and then stops at -1. The length check
        // stops the loop when the link is empty, because indexOf of an empty string returns from
        // and from would never advance.
        while (upperText.indexOf(upperLink, from).also { startIndex = it } >= 0
            && link.length > 0
        ) {
            text.setSpan(
                ForegroundColorSpan(Color.BLUE),
                startIndex,
                startIndex + upperLink.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The same ClickableSpan instance is attached to every match, so each highlighted
            // occurrence opens the terms with the current locale key.
            text.setSpan(
                clickable,
                startIndex,
                startIndex + upperLink.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The search moves past the end of the current match, so the next search starts after
            // it.
            from = startIndex + upperLink.length
        }

        // Without LinkMovementMethod, a TextView does not pass taps to a ClickableSpan.
        binding.descriptionText.movementMethod = LinkMovementMethod.getInstance()
        binding.descriptionText.setText(text, TextView.BufferType.SPANNABLE)
        binding.descriptionText.isSelected = true

        binding.deliveryDetailsInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                // The text of deliveryDetailsInput is stored in cardHolderName on every edit.
                cardApplicationViewModel.cardHolderName = s.toString()
                cardApplicationViewModel.validateStep()
            }
        })

        binding.smsCodeInput.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                cardApplicationViewModel.smsCode = s.toString()
                cardApplicationViewModel.validateStep()
            }
        })

        binding.phoneInput.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && binding.phoneInput.text.length == 0) {
                // The text is set again only while the field is empty and focused. The cursor is
                // then moved to the end, but only if the activity is not finishing, and the view
                // is reached through bindingOrNull.
                binding.phoneInput.setText("")
                if (!requireActivity().isFinishing) {
                    bindingOrNull?.phoneInput?.setSelection(binding.phoneInput.text.length)
                }
            }
        }

        binding.phoneInput.listener = object : PhoneNumberEditTextView.MaskedTextListener {
            override fun onMaskedTextChanged(
                maskFilled: Boolean,
                extractedValue: String,
                formattedValue: String
            ) {
                // The view model stores the extracted value, not the formatted text that is shown,
                // whether or not the mask is filled.
                cardApplicationViewModel.cardPhone = extractedValue
                cardApplicationViewModel.validateStep()
            }
        }
        // The listener is attached before this call, so any mask callback raised by restoring the
        // stored value reaches the view model.
        binding.phoneInput.setText(cardApplicationViewModel.getStoredValue())

        binding.locationButton.setOnClickListener {
            // The URL is empty when there is no selected bank or it has no URL, and then a click
            // does nothing. Any exception from parsing the URL or starting the activity is
            // swallowed.
            val locationUrl = cardApplicationViewModel.selectedBank?.locationUrl ?: ""
            if (locationUrl.length != 0) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(locationUrl))
                    activity?.startActivity(intent)
                } catch (e: Exception) {
                    // ignored
                }
            }
        }

        // Takes the delivery price of the selected bank's design whose design equals designId. It
        // falls back to zero when the bank, its designs or a matching design is missing.
        val delivery = cardApplicationViewModel
            .selectedBank
            ?.designs
            ?.firstOrNull { it.design == cardApplicationViewModel.designId }
            ?.deliveryPrice ?: BigDecimal.ZERO

        // A price of 15000 gives "(+", then the formatDecimal result for 15000, then the sum
        // string and ")". A zero or negative price gives the free-delivery label instead.
        val deliveryLabel = if (delivery > BigDecimal.ZERO) {
            val formattedPrice = delivery.formatDecimal()
            "(+$formattedPrice ${requireContext().getString(StringRes.sum)})"
        } else {
            "(${requireContext().getString(StringRes.free_delivery)})"
        }

        binding.deliveryOption.text = requireActivity().getString(
            StringRes.card_delivery_option,
            deliveryLabel
        )

        // When a payment type is unavailable, its radio button is hidden. The other button gets an
        // empty StateListDrawable, which removes its check indicator.
        if (!cardApplicationViewModel.clickAvailable) {
            binding.paymentTypeFirst.hide()
            binding.paymentTypeSecond.buttonDrawable = StateListDrawable()
        }

        if (!cardApplicationViewModel.cashAvailable) {
            binding.paymentTypeSecond.hide()
            binding.paymentTypeFirst.buttonDrawable = StateListDrawable()
        }

        // This branch runs both when the bank has no delivery and when there is no bank or the
        // flag is null.
        if (cardApplicationViewModel.selectedBank?.delivery != true) {
            binding.deliveryOption.hide()
            binding.deliveryDetailsLabel.hide()
            binding.deliveryDetailsInput.hide()
            binding.withoutDeliveryOption.buttonDrawable = StateListDrawable()
        }

        // The codes are 0 for the first payment type and 1 for the second. Any other value,
        // including null, leaves both unchecked.
        when (cardApplicationViewModel.paymentTypeLiveData.value) {
            0 -> {
                binding.paymentTypeFirst.isChecked = true
                binding.paymentTypeSecond.isChecked = false
            }
            1 -> {
                binding.paymentTypeFirst.isChecked = false
                binding.paymentTypeSecond.isChecked = true
            }
            else -> {
                binding.paymentTypeFirst.isChecked = false
                binding.paymentTypeSecond.isChecked = false
            }
        }

        // There is no other branch, so a null value keeps the visibility set above. The delivery
        // details are shown again only when the bank supports delivery.
        when (cardApplicationViewModel.deliveryLiveData.value) {
            0 -> {
                binding.deliveryOption.isChecked = true
                if (cardApplicationViewModel.selectedBank?.delivery == true) {
                    binding.deliveryDetailsLabel.show()
                    binding.deliveryDetailsInput.show()
                }
                binding.withoutDeliveryOption.isChecked = false
            }
            1 -> {
                binding.deliveryOption.isChecked = false
                binding.deliveryDetailsLabel.hide()
                binding.deliveryDetailsInput.hide()
                binding.withoutDeliveryOption.isChecked = true
            }
            2 -> {
                binding.deliveryOption.isChecked = false
                binding.deliveryDetailsLabel.hide()
                binding.deliveryDetailsInput.hide()
                binding.withoutDeliveryOption.isChecked = false
            }
        }

        // Writes the group's state back as 0, 1 or 2, matching the codes read above, and uses
        // setValue so the change is immediate.
        binding.paymentTypeGroup.setOnCheckedChangeListener { _, _ ->
            if (binding.paymentTypeFirst.isChecked) {
                cardApplicationViewModel.paymentTypeLiveData.value = 0
            } else if (binding.paymentTypeSecond.isChecked) {
                cardApplicationViewModel.paymentTypeLiveData.value = 1
            } else {
                cardApplicationViewModel.paymentTypeLiveData.value = 2
            }
        }

        // The checked states are forced just before the branch, so this listener always posts 0.
        // postValue applies the value later on the main thread, not during this call.
        binding.deliveryOption.setOnClickListener {
            binding.withoutDeliveryOption.isChecked = false
            binding.deliveryOption.isChecked = true
            binding.deliveryDetailsLabel.show()
            binding.deliveryDetailsInput.show()
            if (binding.deliveryOption.isChecked) {
                cardApplicationViewModel.deliveryLiveData.postValue(0)
            } else if (binding.withoutDeliveryOption.isChecked) {
                cardApplicationViewModel.deliveryLiveData.postValue(1)
            } else {
                cardApplicationViewModel.deliveryLiveData.postValue(2)
            }
            cardApplicationViewModel.validateStep()
        }

        // This mirrors the delivery listener: both checked states are forced first, so it always
        // posts 1.
        binding.withoutDeliveryOption.setOnClickListener {
            binding.deliveryOption.isChecked = false
            binding.withoutDeliveryOption.isChecked = true
            binding.deliveryDetailsLabel.hide()
            binding.deliveryDetailsInput.hide()
            if (binding.deliveryOption.isChecked) {
                cardApplicationViewModel.deliveryLiveData.postValue(0)
            } else if (binding.withoutDeliveryOption.isChecked) {
                cardApplicationViewModel.deliveryLiveData.postValue(1)
            } else {
                cardApplicationViewModel.deliveryLiveData.postValue(2)
            }
            cardApplicationViewModel.validateStep()
        }
    }
}
