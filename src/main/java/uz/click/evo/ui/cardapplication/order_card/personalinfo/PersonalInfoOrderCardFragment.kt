/*
 * Collects a card applicant's personal details and writes each edit straight into the
 * activity-scoped CardApplicationViewModel2, which the activity and its other fragments share.
 * Every change (names, masked phone value, birth date from dateLiveData) stores the value and then
 * calls validateStep. The birth date is never typed: tapping the field opens a picker whose result
 * goes through setDateText and reaches the field only via dateLiveData.
 */
package uz.click.evo.ui.cardapplication.order_card.personalinfo

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.activityViewModels
import com.app.basemodule.utils.PhoneNumberEditTextView
import uz.click.evo.databinding.FragmentOrderCardPersonalInfoBinding
import uz.click.evo.utils.views.CustomDatePickerDialogFragment
import uz.myid.android.sdk.CardApplicationViewModel2
import uz.myid.android.sdk.TextWatcherAdapter
import uz.myid.android.sdk.hideSoftKeyboard
import java.util.Calendar
import java.util.Date

class PersonalInfoOrderCardFragment : Hilt_PersonalInfoOrderCardFragment<FragmentOrderCardPersonalInfoBinding>(FragmentOrderCardPersonalInfoBinding::inflate) {

    private val cardApplicationViewModel by activityViewModels<CardApplicationViewModel2>()

    override fun onResume() {
        super.onResume()
        // Re-runs validation when the screen returns to the foreground, since the shared view
        // model may have changed while another screen was shown.
        cardApplicationViewModel.validateStep()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scrollContainer.setOnTouchListener { _, _ ->
            activity?.hideSoftKeyboard()
            // Returning false leaves the touch unconsumed, so the container still scrolls while
            // the keyboard is hidden.
            return@setOnTouchListener false
        }

        binding.etFirstName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                cardApplicationViewModel.firstName = s.toString()
                cardApplicationViewModel.validateStep()
            }
        })

        binding.etLastName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                cardApplicationViewModel.lastName = s.toString()
                cardApplicationViewModel.validateStep()
            }
        })

        binding.etMiddleName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                cardApplicationViewModel.middleName = s.toString()
                cardApplicationViewModel.validateStep()
            }
        })

        binding.etPhone.listener = object : PhoneNumberEditTextView.MaskedTextListener {
            override fun onMaskedTextChanged(
                mask: Boolean,
                extractedValue: String,
                unmaskedValue: String
            ) {
                // Only the extracted value is stored; the unmasked value passed alongside is
                // ignored.
                cardApplicationViewModel.phoneNumber = extractedValue
                cardApplicationViewModel.validateStep()
            }
        }

        // When the empty field gains focus, its text is rewritten and the cursor moved to its end;
        // the isFinishing check and bindingOrNull guard against the activity or view going away in
        // between.
        binding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus && binding.etPhone.text.isNullOrEmpty()){
                binding.etPhone.setText("")
                if (!requireActivity().isFinishing)
                    bindingOrNull?.etPhone?.let { phone ->
                        bindingOrNull?.etPhone?.text?.let { phone.setSelection(it.length) }
                    }
            }
        }

        // Restores the stored phone value once the listeners above are attached.
        binding.etPhone.setText(cardApplicationViewModel.getStoredValue())

        cardApplicationViewModel.dateLiveData.observe(viewLifecycleOwner){
            // Null values are ignored and leave the birth date field unchanged.
            it?: return@observe
            binding.etBirthDate.setText(it)
            cardApplicationViewModel.validateStep()
        }

        binding.etBirthDate.setOnClickListener {

            val currentCalendar = Calendar.getInstance()

            // -1L marks that no value is stored, in which case the picker opens on the current
            // date.
            if (cardApplicationViewModel.userId != -1L) {
                // preselect the stored date (seconds since epoch)
                currentCalendar.time = Date(cardApplicationViewModel.userId * 1000)
            }

            // Calendar.MONTH counts from zero, so one is added to hand the picker a 1-based month,
            // for example 0 for January becomes 1.
            val datePicker = CustomDatePickerDialogFragment.newInstance(
                currentCalendar.get(Calendar.YEAR),
                currentCalendar.get(Calendar.MONTH) + 1,
                currentCalendar.get(Calendar.DAY_OF_MONTH),
                true
            )

            // The text is built as day.month.year with no zero padding, and is not written to the
            // field here.
            datePicker.setOnDateSetListener { year, month, day ->
                cardApplicationViewModel.setDateText("$day.$month.$year")
            }

            datePicker.show(childFragmentManager, "")
        }
    }
}
