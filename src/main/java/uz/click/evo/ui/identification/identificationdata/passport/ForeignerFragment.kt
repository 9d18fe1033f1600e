/*
 * Handles entry of a number in the masked etPinfl field and shows a terms text with tappable
 * links. A MaskTextWatcher reports each edit to the activity-scoped view model, which validates
 * it. LiveData observers then feed the stored number and the error state back to the field. Focus
 * changes decide when the error text appears. onViewCreated must create the watcher before
 * observing documentNumber, because updateMask uses it.
 */
package uz.click.evo.ui.identification.identificationdata.passport

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.click.evo.ui.web.WebPartActivity
import uz.myid.android.sdk.ColorResIds
import uz.myid.android.sdk.FragmentPassportPinflBinding
import uz.myid.android.sdk.IdentityVerificationViewModel
import uz.myid.android.sdk.LocalizationManager
import uz.myid.android.sdk.MaskTextWatcher
import uz.myid.android.sdk.StringIds
import uz.myid.android.sdk.StringUtils
import uz.myid.android.sdk.hideKeyboardFromView
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.setOnTouchHideKeyboard

@AndroidEntryPoint
class ForeignerFragment :
    Hilt_ForeignerFragment<FragmentPassportPinflBinding>(ForeignerBindingInflater) {

    lateinit var maskedTextChangedListener: MaskTextWatcher

    @Inject
    lateinit var localeConfiguration: LocalizationManager

    override val viewModel: IdentityVerificationViewModel by activityViewModels()

    private fun updateMask(maskedValue: String) {
        maskedTextChangedListener.applyText(maskedValue, binding.etPinfl)
    }

    /**
     * Gaining focus hides the error and resets the filled flag. Losing focus validates the
     * space-stripped text and shows the error only if validation fails.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.tvPinflError.visibility = View.INVISIBLE
            viewModel.onFilledChanged(false)
        } else {
            // Spaces the mask may insert are removed first, so "1234 5678" is validated as
            // "12345678".
            val pinfl = binding.etPinfl.text.toString().replace(" ", "")
            val isValid = viewModel.isPinflValid(pinfl)
            binding.tvPinflError.visibility = if (isValid) View.INVISIBLE else View.VISIBLE
        }
    }

    /**
     * isActivated carries the error state to the field's styling. A false value also hides the
     * error text, but a true value leaves showing it to the focus-loss check.
     */
    private fun onActivatedChanged(invalid: Boolean) {
        binding.etPinfl.isActivated = invalid
        if(!invalid) {
            binding.tvPinflError.invisible()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val typedValue = TypedValue()
        activity?.theme?.resolveAttribute(ColorResIds.`colorBackground`, typedValue, true)

        val backgroundColor = typedValue.data

        binding.tvTerms.movementMethod = LinkMovementMethod.getInstance()
        binding.tvTerms.isSelected = false
        binding.tvTerms.setLinkTextColor(backgroundColor)

        maskedTextChangedListener = MaskTextWatcher(
            "{##############}",
            binding.etPinfl,
            listener = object : MaskTextWatcher.MaskListener {
                override fun onMaskChanged(
                    full: Boolean,
                    extracted: String,
                    formattedValue: String
                ) {

                    // Every edit stores the unmasked value and reruns both validations before the
                    // filled flag is touched.
                    viewModel.setDocumentNumber(extracted)
                    viewModel.validateInputs()
                    viewModel.validateDocumentNumber()

                    // Clearing focus here runs the focus-loss branch, so a complete but invalid
                    // number shows its error at once.
                    if (full) {
                        binding.etPinfl.clearFocus()

                        viewModel.onFilledChanged(true)

                        hideKeyboardFromView(view)
                    }

                    // An emptied field resets the filled flag, even if it was complete earlier.
                    if(binding.etPinfl.text.isNullOrEmpty())
                        viewModel.onFilledChanged(false)
                }
            })

        binding.etPinfl.addTextChangedListener(maskedTextChangedListener)

        // The view model outlives the view, and LiveData delivers its latest value on observe, so
        // a recreated view gets the stored number back.
        viewModel.documentNumber.observe(viewLifecycleOwner) { value ->
            updateMask(value)
        }


        viewModel.pinflError.observe(viewLifecycleOwner) { isFailure ->
            onActivatedChanged(isFailure)
        }

        binding.root.setOnTouchHideKeyboard {
            clearEditFocus()
        }

        setupTermsLink()

        setupFocusListener()
    }

    private fun clearEditFocus() {
        bindingOrNull?.etPinfl?.clearFocus()
    }

    private fun setupFocusListener() {
        binding.etPinfl.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(view, hasFocus)
        }
    }

    fun setupTermsLink() {
        val defaultText = getString(StringIds.terms_text)
        val urlText = getString(StringIds.terms_link)
        val textView = binding.tvTerms

        try {
            // Each returned index is the start of one occurrence of the link text. With "Read
            // terms, terms" and "terms", starts 5 and 12 give spans 5–10 and 12–17.
            val indexes = StringUtils.findAllMatches(defaultText, urlText, true)
            val spannableString = SpannableString(defaultText)

            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The address is built at click time from the current locale config key, so it
                    // follows a language change made after setup.
                    val url = "https://wallet.example/" + localeConfiguration.getConfig().key + "/identmobile"
                    activity?.startActivity(
                        WebPartActivity.createIntent(
                            requireActivity(),
                            url
                        )
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }

            for (i in indexes) {
                spannableString.setSpan(
                    clickableSpan,
                    i,
                    i + urlText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            textView.text = spannableString
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.highlightColor = Color.TRANSPARENT
        } catch (e: Exception) {
            textView.text = defaultText
        }
    }
}
