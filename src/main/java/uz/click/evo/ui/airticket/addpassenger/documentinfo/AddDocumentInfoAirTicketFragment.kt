/*
 * Collects a passenger's travel-document details for an air ticket: the document type, its number,
 * two dates and consent to the agreement. It writes every value into an activity-scoped
 * CertificateViewModel, which is shared with other fragments of the same activity, and calls
 * validateForm after each change. The four document-type toggles act as a single-choice group
 * because each checked handler unchecks the other three. Values that arrive through
 * viewModel.pending are pushed back into the same widgets, so their listeners fire again and
 * update the view model in the usual way.
 */
package uz.click.evo.ui.airticket.addpassenger.documentinfo

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import uz.click.evo.utils.views.CustomDatePickerDialogFragment
import uz.click.evo.data.remote.request.airticket.DocumentType
import uz.click.evo.data.remote.response.airticket.Passenger
import uz.myid.android.sdk.CertificateViewModel
import uz.myid.android.sdk.CodeRenderer
import uz.myid.android.sdk.DateUtils3
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.FragmentAddDocumentInfoAirTicketBinding
import uz.myid.android.sdk.StringRes
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@Suppress("LABEL_NAME_CLASH")
class AddDocumentInfoAirTicketFragment :
    Hilt_AddDocumentInfoAirTicketFragment<FragmentAddDocumentInfoAirTicketBinding>(FragmentAddDocumentInfoAirTicketBinding::inflate) {
    /**
     * Scoped to the hosting activity, so form state outlives this fragment's view and is shared
     * with anything else using activityViewModels in that activity.
     */
    override val viewModel: CertificateViewModel by activityViewModels()

    private fun showDateFromPicker(view: View) {
        // Shown through childFragmentManager, so the dialog belongs to this fragment; the result
        // goes only through the listener set on the next line.
        val fragment = CustomDatePickerDialogFragment()
        fragment.setOnDateSetListener { year, month, dayOfMonth -> applyDateFrom(year, month, dayOfMonth) }
        fragment.show(childFragmentManager, CustomDatePickerDialogFragment::class.java.name)
    }

    /**
     * Same as showDateFromPicker, with the same tag, but the chosen date goes to applyDateTo.
     */
    private fun showDateToPicker(view: View) {
        val fragment = CustomDatePickerDialogFragment()
        fragment.setOnDateSetListener { year, month, dayOfMonth -> applyDateTo(year, month, dayOfMonth) }
        fragment.show(childFragmentManager, CustomDatePickerDialogFragment::class.java.name)
    }

    /**
     * Unlike the other three types, a certificate hides the details layout with invisible rather
     * than show, which keeps its space in the layout.
     */
    private fun onCertificateToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.layoutDocumentDetails.invisible()
            // The type is set before the other buttons are unchecked. Their listeners then run
            // with isChecked false, only call validateForm, and so validate against the new type.
            viewModel.certificateType = DocumentType.CERTIFICATE
            binding.passportButton.isChecked = false
            binding.idCardButton.isChecked = false
            binding.internationalPassportButton.isChecked = false
            binding.documentNumberTitle.text = getString(StringRes.certificateNumberLabel)
        }
        // Runs on uncheck too, so clearing a toggle still revalidates the form.
        viewModel.validateForm()
    }

    /**
     * Stores the unpadded year-month-day form in viewModel.passportNumber; for month 3 and day 5
     * the stored text ends in "-3-5". The label is shown day first, with day and month passed
     * through DateUtils3.twoDigits.
     */
    private fun applyDateFrom(year: Int, month: Int, dayOfMonth: Int) {
        viewModel.passportNumber = "$year-$month-$dayOfMonth"
        binding.dateFromText.text = "${
            DateUtils3.twoDigits(dayOfMonth)
        }-${
            DateUtils3.twoDigits(month)
        }-$year"
        viewModel.validateForm()
    }

    /**
     * Mirror of applyDateFrom, storing into viewModel.pinCode and dateToText.
     */
    private fun applyDateTo(year: Int, month: Int, dayOfMonth: Int) {
        viewModel.pinCode = "$year-$month-$dayOfMonth"
        binding.dateToText.text = "${
            DateUtils3.twoDigits(dayOfMonth)
        }-${
            DateUtils3.twoDigits(month)
        }-$year"
        viewModel.validateForm()
    }

    /**
     * Selects ID card: shows the details layout, unchecks the other three types and relabels the
     * number field.
     */
    private fun onIdCardToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.layoutDocumentDetails.show()
            viewModel.certificateType = DocumentType.ID_CARD
            binding.certificateButton.isChecked = false
            binding.passportButton.isChecked = false
            binding.internationalPassportButton.isChecked = false
            binding.documentNumberTitle.text = getString(StringRes.idCardNumberLabel)
        }
        viewModel.validateForm()
    }

    /**
     * International passport reuses the passport-number label.
     */
    private fun onInternationalPassportToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.layoutDocumentDetails.show()
            viewModel.certificateType = DocumentType.INTERNATIONAL_PASSPORT
            binding.certificateButton.isChecked = false
            binding.idCardButton.isChecked = false
            binding.passportButton.isChecked = false
            binding.documentNumberTitle.text = getString(StringRes.passportNumberLabel)
        }
        viewModel.validateForm()
    }

    private fun onPassportToggled(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.layoutDocumentDetails.show()
            viewModel.certificateType = DocumentType.PASSPORT
            binding.certificateButton.isChecked = false
            binding.idCardButton.isChecked = false
            binding.internationalPassportButton.isChecked = false
            binding.documentNumberTitle.text = getString(StringRes.passportNumberLabel)
        }
        viewModel.validateForm()
    }

    private fun onConsentToggled(buttonView: CompoundButton, isChecked: Boolean) {
        viewModel.agreed = isChecked
        viewModel.validateForm()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // afterTextChanged copies the full text on every edit, including programmatic setText from
        // fillFromDocument. Null text is passed through as null.
        binding.documentNumberInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit

                override fun afterTextChanged(s: Editable?) {
                    viewModel.documentNumber = s?.toString()
                    viewModel.validateForm()
                }
            },
        )

        // Listeners are attached before the mode check below. Checking internationalPassportButton
        // there therefore runs onInternationalPassportToggled and records the type in the view
        // model.
        binding.passportButton.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onPassportToggled(
                buttonView,
                isChecked,
            )
        }

        binding.certificateButton.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onCertificateToggled(
                buttonView,
                isChecked,
            )
        }

        binding.idCardButton.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onIdCardToggled(
                buttonView,
                isChecked,
            )
        }

        binding.internationalPassportButton.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onInternationalPassportToggled(
                buttonView,
                isChecked,
            )
        }

        // Only the international passport is offered when either route type is 2
        if (viewModel.mode != 2 && viewModel.attemptLimit != 2) {
            binding.passportButton.show()
            binding.certificateButton.show()
            binding.idCardButton.show()
        } else {
            binding.passportButton.hide()
            binding.certificateButton.hide()
            binding.idCardButton.hide()
            binding.internationalPassportButton.isChecked = true
        }

        // Consent is attached after the mode branch; it is not affected by which document buttons
        // are hidden.
        binding.agreementCheckBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onConsentToggled(
                buttonView,
                isChecked,
            )
        }
        // Opens the agreement URL from string resources in a viewer activity when the linked text
        // is tapped.
        val termsSpan =
            object : ClickableSpan() {
                override fun onClick(view: View) {
                    val fragment = this@AddDocumentInfoAirTicketFragment
                    try {
                        val intent =
                            Intent(Intent.ACTION_VIEW).apply {
                                data = Uri.parse(fragment.getString(StringRes.agreementUrl))
                            }
                        fragment.startActivity(intent)
                    } catch (e: Throwable) {
                        // failures to open the link are ignored
                    }
                }
            }
        // Pairs the link text from resources with termsSpan. applyClickableSpans receives the full
        // message, the list of link spans and the target TextView.
        val position = CodeRenderer.LinkSpan(requireContext().getString(StringRes.agreementLink), termsSpan)
        val spanString = requireContext().getString(StringRes.agreementMessage)
        CodeRenderer.applyClickableSpans(spanString, listOf(position), binding.agreementText)

        // Hints show today's date with dots, while picked dates are shown with dashes in
        // day-month-year order.
        binding.dateFromText.hint = FormatUtils.formatDate(System.currentTimeMillis(), "dd.MM.yyyy")
        binding.dateToText.hint = FormatUtils.formatDate(System.currentTimeMillis(), "dd.MM.yyyy")
        binding.dateFromText.setOnClickListener { showDateFromPicker(it) }
        binding.dateToText.setOnClickListener { showDateToPicker(it) }

        // Registered once per view against the view lifecycle, so observation stops when the
        // view is destroyed.
        viewModel.pending.observe(viewLifecycleOwner) { document ->
            fillFromDocument(document)
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * A null document leaves the form untouched. Otherwise every widget and view-model field is
     * overwritten from the passenger.
     */
    private fun fillFromDocument(document: Passenger?) {
        document ?: return
        // Triggers the TextWatcher, which sets viewModel.documentNumber.
        binding.documentNumberInput.setText(document.number)
        // Incoming dates are expected as yyyy-MM-dd and shown as dd-MM-yyyy.
        binding.dateFromText.text = DateUtils3.reformatDate(document.pDateFrom, "yyyy-MM-dd", "dd-MM-yyyy")
        binding.dateToText.text = DateUtils3.reformatDate(document.pDateTo, "yyyy-MM-dd", "dd-MM-yyyy")
        // Raw yyyy-MM-dd strings are stored as given. These are zero-padded, unlike the values
        // stored by the picker.
        viewModel.passportNumber = document.pDateFrom
        viewModel.pinCode = document.pDateTo
        // Setting isChecked runs the matching toggle handler, which sets certificateType and
        // clears the others. A value that matches no DocumentType leaves the toggles as they were.
        when (document.document) {
            DocumentType.CERTIFICATE.value -> binding.certificateButton.isChecked = true
            DocumentType.ID_CARD.value -> binding.idCardButton.isChecked = true
            DocumentType.PASSPORT.value -> binding.passportButton.isChecked = true
            DocumentType.INTERNATIONAL_PASSPORT.value -> binding.internationalPassportButton.isChecked = true
        }

        // Runs once more after all fields are set, because the calls from the listeners above may
        // have seen a partly filled form.
        viewModel.validateForm()
    }
}
