package uz.click.evo.ui.cardapplication.order_card.personalinfo

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.fragment.app.activityViewModels
import com.app.basemodule.utils.PhoneNumberEditTextView
import uz.click.evo.databinding.FragmentOrderCardPersonalInfoBinding
import uz.click.evo.utils.views.CustomDatePickerDialogFragment
import uz.myid.android.sdk.OrderCardViewModel
import uz.myid.android.sdk.TextWatcherAdapter
import uz.myid.android.sdk.getDayOfMonth
import uz.myid.android.sdk.getMonth
import uz.myid.android.sdk.getYear
import uz.myid.android.sdk.hideKeyboard
import uz.myid.android.sdk.isEmptyText
import java.util.Calendar
import java.util.Date

class PersonalInfoOrderCardFragment : Hilt_PersonalInfoOrderCardFragment<FragmentOrderCardPersonalInfoBinding>(FragmentOrderCardPersonalInfoBinding::inflate) {

    /**
     * Shared with the activity, so every step of the order flow reads and writes the same state.
     */
    private val viewModel by activityViewModels<OrderCardViewModel>()

    /**
     * Re-checks the step each time the screen comes back, since fields may be restored while it
     * was paused.
     */
    override fun onResume() {
        super.onResume()
        viewModel.validateStep()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.scrollContainer.setOnTouchListener { _, _ ->
            activity?.hideKeyboard()
            // Returning false leaves the touch unconsumed, so the container still scrolls.
            return@setOnTouchListener false
        }

        binding.etFirstName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setFirstName(s.toString())
                viewModel.validateStep()
            }
        })

        binding.etLastName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setLastName(s.toString())
                viewModel.validateStep()
            }
        })

        binding.etMiddleName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setMiddleName(s.toString())
                viewModel.validateStep()
            }
        })

        binding.etPhone.setListener(object : PhoneNumberEditTextView.Listener {
            override fun onMaskedTextChanged(
                mask: Boolean,
                extractedValue: String?,
                unmaskedValue: String?
            ) {
                viewModel.setPhoneNumber(extractedValue)
                viewModel.validateStep()
            }
        })

        binding.etPhone.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus && binding.etPhone.isEmptyText){
                binding.etPhone.setText("")
                // Uses bindingOrNull because the view may already be torn down when focus changes
                // during finishing.
                if (!requireActivity().isFinishing)
                    bindingOrNull?.etPhone?.let { phone ->
                        bindingOrNull?.etPhone?.text?.let { phone.setSelection(it.length) }
                    }
            }
        }

        binding.etPhone.setText(viewModel.getPhoneNumber())

        viewModel.dateLiveData.observe(viewLifecycleOwner){
            // Null values are ignored and leave the title unchanged.
            it?: return@observe
            binding.tvTitle.text = it
            viewModel.validateStep()
        }

        binding.etBirthDate.setOnClickListener {

            val currentCalendar = Calendar.getInstance()

            // -1 means no stored date, so the picker opens on today.
            if (viewModel.userId != -1L) {
                // preselect the stored date (seconds since epoch)
                currentCalendar.time = Date(viewModel.userId * 1000)
            }

            // The +1 turns the zero-based Calendar month into 1–12.
            val datePicker = CustomDatePickerDialogFragment.newInstance(
                currentCalendar.getYear(),
                currentCalendar.getMonth() + 1,
                currentCalendar.getDayOfMonth(),
                true
            )

            datePicker.setOnDateSelectedListener { year, month, day ->
                viewModel.setDateText("$day.$month.$year")
            }

            // The child manager ties the picker to this fragment's lifecycle.
            datePicker.show(childFragmentManager, "")
        }
    }
}
