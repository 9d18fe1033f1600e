/*
 * Collects a passenger's personal details for an air ticket and writes each edit straight into the
 * activity-scoped view model, calling validateForm after every change. The first and last name
 * fields feed sessionToken and requestId, the third text field feeds deviceId, the radio group
 * feeds keyInfo, the date picker feeds serialNumber, and the nationality spinner feeds deviceKey
 * through NationalitySelectedListener. Two LiveData streams drive the screen: listData fills the
 * spinner and pending prefills every field. Prefilling goes through setText and check, so the same
 * listeners fire and copy the values back into the view model.
 */
package uz.click.evo.ui.airticket.addpassenger.personalinfo

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import java.util.regex.Pattern
import uz.click.evo.utils.views.CustomDatePickerDialogFragment
import uz.click.evo.core.base.fragment.BaseFragment
import uz.click.evo.data.remote.response.airticket.Nationality
import uz.myid.android.sdk.CertificateViewModel
import uz.myid.android.sdk.DateUtils3
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.FragmentAddPersonalInfoAirTicketBinding
import uz.click.evo.data.remote.response.airticket.Passenger
import uz.click.evo.ui.personalize.Gender
import uz.myid.android.sdk.ResourceIds19
import uz.myid.android.sdk.TextWatcherAdapter
import uz.myid.android.sdk.hideKeyboardFromView

@AndroidEntryPoint
class AddPersonalInfoAirTicketFragment :
    BaseFragment<FragmentAddPersonalInfoAirTicketBinding>(FragmentAddPersonalInfoAirTicketBinding::inflate) {

    // ViewModel уровня Activity
    override val viewModel: CertificateViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Обработчики изменения текста для полей ввода
        binding.etFirstName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.sessionToken = s?.toString()
                viewModel.validateForm()
            }
        })

        // Walks the hierarchy once, as it exists at this moment, so views added later get no
        // keyboard-hiding listener.
        setTouchListenersRecursively(binding.root)

        binding.etLastName.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.requestId = s?.toString()
                viewModel.validateForm()
            }
        })

        // Rebuilds the incoming text from its allowed characters only; for example, typing or
        // pasting "Ab1" inserts just "Ab".
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            val filteredSource = StringBuilder(end - start)
            for (i in start until end) {
                val char = source?.get(i)
                if (isAllowedCharacter(char!!)) {
                    filteredSource.append(char)
                }
            }
            // Returning null tells the EditText to accept the original input unchanged, which
            // happens only when no character was dropped.
            if (filteredSource.length == end - start) {
                null
            } else {
                // Styled input is rewrapped so its spans survive on the shortened text.
                if (source is Spanned) {
                    val sp = SpannableString(filteredSource)
                    TextUtils.copySpansFrom(source, start, filteredSource.length, null, sp, 0)
                    sp
                } else {
                    filteredSource
                }
            }
        }

        val filters = arrayOf(filter)
        // Both name fields share one filter instance, and TextView applies filters to setText as
        // well, so prefilled names are filtered too.
        binding.etFirstName.filters = filters
        binding.etLastName.filters = filters

        binding.etInn.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                viewModel.deviceId = s?.toString()
                viewModel.validateForm()
            }
        })

        // Обработчик выбора пола через RadioGroup
        binding.rgGender.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == ResourceIds19.rbMale) {
                viewModel.keyInfo = Gender.MALE
            } else {
                // Any checked id other than the male button, including the female one, maps to
                // FEMALE.
                viewModel.keyInfo = Gender.FEMALE
            }
            viewModel.validateForm()
        }

        // Текущая дата в качестве подсказки формата
        binding.etBirthDate.hint = FormatUtils.formatDate(System.currentTimeMillis(), "dd.MM.yyyy")
        binding.etBirthDate.setOnClickListener { view ->
            showDatePicker(view)
        }

        // Подписываемся на список национальностей и предзаполнение данных
        viewModel.listData.observe(viewLifecycleOwner) { list ->
            setNationalities(list)
        }
        // Observed after listData so that the spinner is usually populated before its selection is
        // restored.
        viewModel.pending.observe(viewLifecycleOwner) { passengerInfo ->
            fillPassengerInfo(passengerInfo)
        }
    }

    private fun hideKeyboardOnTouch(view: View, event: MotionEvent): Boolean {
        hideKeyboardFromView(view)
        // Returning false leaves the touch unconsumed, so clicks and scrolling on the view still
        // work after the keyboard is hidden.
        return false
    }

    /**
     * Метод показа CustomDatePickerDialogFragment для выбора даты рождения.
     */
    private fun showDatePicker(view: View) {
        val dialog = CustomDatePickerDialogFragment().apply {
            // The callback receives year, month and day in the order that onDateSelected expects.
            setOnDateSetListener(::onDateSelected)
        }
        dialog.show(
            childFragmentManager,
            CustomDatePickerDialogFragment::class.java.name
        )
    }

    /**
     * Заполнение полей информацией о пассажире.
     */
    private fun fillPassengerInfo(passenger: Passenger?) {
        // A null pending value leaves the form as it is.
        passenger ?: return
        // Each setText here triggers the matching text watcher, which writes the value into the
        // view model and revalidates.
        binding.etFirstName.setText(passenger.name)
        binding.etLastName.setText(passenger.family)
        binding.etInn.setText(passenger.uzairplus)
        if (passenger.gender == Gender.MALE.abbr) {
            binding.rgGender.check(ResourceIds19.rbMale)
        } else {
            binding.rgGender.check(ResourceIds19.rbFemale)
        }

        // The fallback of 0 applies only when the list is null; when no entry matches,
        // indexOfFirst yields -1, which goes to setSelection as it is.
        val nationalityIndex =
            viewModel.listData.value?.indexOfFirst { it.value == passenger.nationality }
                ?: 0
        binding.spinnerNationality.setSelection(nationalityIndex)

        // The date arrives as yyyy-MM-dd and is shown as dd-MM-yyyy, for example "1990-05-07"
        // becomes "07-05-1990".
        binding.etBirthDate.setText(
            DateUtils3.reformatDate(
                passenger.birthday,
                "yyyy-MM-dd",
                "dd-MM-yyyy"
            )
        )
        // The view model keeps the birthday in its original yyyy-MM-dd form, not the displayed
        // one.
        viewModel.serialNumber = passenger.birthday
        viewModel.validateForm()
    }

    /**
     * Настройка спиннера национальностей.
     */
    private fun setNationalities(nationalities: List<Nationality>?) {
        nationalities ?: return
        binding.spinnerNationality.setSpinnerData(
            nationalities.map { it.title },
            true
        )
        binding.spinnerNationality.itemSelectedListener =
            NationalitySelectedListener(
                fragment = this,
                list = nationalities
            )
    }

    /**
     * Метод, вызываемый при выборе даты в диалоге.
     */
    private fun onDateSelected(year: Int, month: Int, day: Int) {
        // The stored value is not zero-padded, while the displayed one is: 1990, 5, 7 gives
        // "1990-5-7" here and "07-05-1990" on screen.
        viewModel.serialNumber = "$year-$month-$day"
        binding.etBirthDate.setText(
            "${DateUtils3.twoDigits(day)}-${
                DateUtils3.twoDigits(month)
            }-$year"
        )
        viewModel.validateForm()
    }

    /**
     * Разрешены только английские буквы (A-Z, a-z) и пробел.
     */
    private fun isAllowedCharacter(c: Char): Boolean {
        // The pattern is compiled on every call, and the filter calls this once for each character
        // it checks.
        val pattern = Pattern.compile("^[a-zA-Z ]+$")
        val matcher = pattern.matcher(c.toString())
        return matcher.matches()
    }

    private fun setTouchListenersRecursively(view: View) {
        // Если это не EditText, добавляем hideKeyboard
        if (view !is EditText) {
            view.setOnTouchListener(::hideKeyboardOnTouch)
        }
        // Если это контейнер, проходим по его дочерним элементам
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                setTouchListenersRecursively(child)
            }
        }
    }
}
