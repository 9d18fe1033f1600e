/*
 * Collects identity document details, switching between a passport number plus birth date form and
 * a single etPinfl field depending on the selected document type. A view pager and a spinner both
 * feed the chosen type into the activity-scoped IdentityVerificationViewModel. Its documentType
 * LiveData then drives the visible layout, the pager page and the spinner selection. Three masked
 * text watchers push each change into the view model and call its validation methods, while focus
 * listeners show or hide each field's error label when it loses focus. LiveData from the view
 * model flows back into the fields and their activated state, so text and error display follow the
 * shared state.
 */
package uz.click.evo.ui.identification.identificationdata.passport

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.Calendar
import uz.click.evo.utils.views.CustomDatePickerDialogFragment
import uz.click.evo.R
import uz.click.evo.utils.views.EvoSpinner
import uz.myid.android.sdk.AllowedCharsInputFilter
import uz.myid.android.sdk.DocumentPagerAdapter
import uz.myid.android.sdk.FragmentPassportSeriesBinding
import uz.myid.android.sdk.IdentificationAnalyticsEvent
import uz.myid.android.sdk.IdentityVerificationViewModel
import uz.myid.android.sdk.Logger
import uz.myid.android.sdk.MaskTextWatcher
import uz.myid.android.sdk.StringIds
import com.app.basemodule.extensions.hide
import uz.myid.android.sdk.hideKeyboardFromView
import com.app.basemodule.extensions.invisible
import uz.myid.android.sdk.setOnTouchHideKeyboard
import com.app.basemodule.extensions.show

class CitizenUzFragment : Hilt_CitizenUzFragment<FragmentPassportSeriesBinding>(FragmentPassportSeriesBinding::inflate) {
    /**
     * Obtained through activityViewModels, so the same instance is shared with the host activity
     * and its other fragments and outlives this fragment's view.
     */
    override val viewModel: IdentityVerificationViewModel by activityViewModels()
    /**
     * Kept as a field, unlike the other two watchers, because applyMaskedText reuses it to write
     * documentNumber values into etPinfl. It is lateinit and assigned in setupTextWatchers, so
     * applyMaskedText must not run before that.
     */
    private lateinit var maskedTextChangedListener: MaskTextWatcher

    companion object {}

    /**
     * Order matters here. setupTextWatchers must run before observeViewModel, because the
     * documentNumber observer uses the lateinit watcher. setupFocusListeners must run after
     * setupTextWatchers, so that its etBirthDate focus listener replaces the one set there.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
        setupClickListeners()
        setupTextWatchers()
        setupFocusListeners()
        observeViewModel()
    }

    /**
     * Uses bindingOrNull, so it does nothing when no view binding is available; it is also called
     * on touches of the root view.
     */
    fun clearAllFocus() {
        bindingOrNull?.etBirthDate?.clearFocus()
        bindingOrNull?.etPinfl?.clearFocus()
        bindingOrNull?.etPassportNumber?.clearFocus()
    }

    /**
     * Maps a document type index to a layout. Types 0 and 2 show the passport number and birth
     * date fields with their own title and hint, while 1, 3 and 4 show the etPinfl field with a
     * type-specific title. Any other value leaves the layout unchanged. The same index serves as
     * the pager page and spinner position in onDocTypeSelected.
     */
    fun updateDocumentType(type: Int){
        when(type){
            1->{
                showSeriesLayout()
                binding.tvPinflTitle.text = getString(StringIds.documentType1Title)
            }
            2->{
                showNumberLayout()
                binding.tvPassportNumberTitle.text = getString(StringIds.idCardTitle)
                binding.etPassportNumber.hint = "AD 1234567"
            }
            3->{
                showSeriesLayout()
                binding.tvPinflTitle.text = getString(StringIds.documentType3Title)
            }
            4->{
                showSeriesLayout()
                binding.tvPinflTitle.text = getString(StringIds.documentType4Title)
            }
            0->{
                showNumberLayout()
                binding.tvPassportNumberTitle.text = getString(StringIds.passportTitle)
                binding.etPassportNumber.hint = "AA 1234567"
            }
        }
    }

    private fun setupViewPager() {
        binding.viewPager.adapter = DocumentPagerAdapter(this)

        // ViewPager2 hosts its pages in an internal RecyclerView that is its first child, and
        // nested scrolling is turned off on that RecyclerView.
        val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
        recyclerView.isNestedScrollingEnabled = false

        // Swiping to a page makes its position the document type in the view model, and the
        // documentType observer then turns that into the matching layout.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.setDocumentType(position)
            }
        })

        binding.pageIndicator.setViewPager(binding.viewPager)
        // Choosing a spinner item sets the document type just as a swipe does, and additionally
        // calls onIdCheck.
        binding.spinnerDocumentType.itemSelectedListener = object :
            EvoSpinner.ItemSelectedListener {
            override fun onItemChosen(position: Int) {
                viewModel.setDocumentType(position)
                viewModel.onIdCheck()
            }

            override fun onPlaceholderChosen() {
                Logger.logInfo("")
            }
        }
        // The first entry of the string array serves both as the first list item and as the
        // placeholder text.
        val passportNames = resources.getStringArray(R.array.identification_document_types)
        binding.spinnerDocumentType.setSpinnerData(
            passportNames.toList(), placeHolder = passportNames[0])
    }

    private fun setupClickListeners() {
        // Scan and continue both end in updateDocumentState; only the scan button also logs an
        // analytics event.
        binding.btnScan.setOnClickListener(::onSubmitClicked)

        binding.btnContinue.setOnClickListener(::onContinueClicked)

        binding.btnBirthDate.setOnClickListener(::showDatePicker)

        binding.root.setOnTouchHideKeyboard {
            clearAllFocus()
        }
    }

    private fun setupFocusListeners() {
        // This replaces the onExpiryFocusChanged listener set on etBirthDate earlier in
        // setupTextWatchers. onSeriesFocusChanged calls onExpiryFocusChanged itself, so the
        // container's pressed state still follows focus.
        binding.etPassportNumber.setOnFocusChangeListener(::onNumberFocusChanged)
        binding.etBirthDate.setOnFocusChangeListener(::onSeriesFocusChanged)
        binding.etPinfl.setOnFocusChangeListener(::onPinflFocusChanged)
    }

    private fun setupTextWatchers() {
        binding.etBirthDate.setOnFocusChangeListener(::onExpiryFocusChanged)
        // Every change to the passport number stores the value and re-validates it. When the mask
        // completes and no birth date is set yet, the watcher opens the date picker through
        // btnBirthDate. A complete value also drops focus and marks the form filled, while an
        // emptied field marks it not filled. validateInputs runs last, so it sees the stored
        // value.
        binding.etPassportNumber.addTextChangedListener(
            MaskTextWatcher(
                "{AA} {#######}",
                binding.etPassportNumber, object : MaskTextWatcher.MaskListener {
                    override fun onMaskChanged(complete: Boolean, value: String, extractedValue: String) {
                        viewModel.setPassportData(value)
                        if (complete && viewModel.birthDate.value == null) {
                            view?.let {
                                hideKeyboardFromView(it)
                            }
                            binding.btnBirthDate.callOnClick()
                        }
                        viewModel.validateSeries()
                        if(complete) {
                            view?.let { hideKeyboardFromView(it) }
                            view?.clearFocus()
                            viewModel.onFilledChanged(true)
                        }
                        if(binding.etPassportNumber.text.isNullOrEmpty()){
                            viewModel.onFilledChanged(false)
                        }
                        viewModel.validateInputs()
                    }
                })
        )

        // Input is forced to upper case and limited to 12 characters, and AllowedCharsInputFilter
        // further restricts which characters are accepted.
        binding.etPassportNumber.filters = arrayOf(
            InputFilter.AllCaps(),
            InputFilter.LengthFilter(12),
            AllowedCharsInputFilter())

        // Only a complete mask stores a value, and what it stores is the extracted value. Any
        // partial input resets birthDate to null, and the passport watcher checks that null to
        // decide whether to open the date picker.
        binding.etBirthDate.addTextChangedListener(
            MaskTextWatcher(
                "{##}.{##}.{####}",
                binding.etBirthDate, object : MaskTextWatcher.MaskListener {
                    override fun onMaskChanged(complete: Boolean, value: String, extractedValue: String) {
                        if (complete) {
                            binding.etBirthDate.clearFocus()
                            viewModel.birthDate.value = extractedValue
                            view?.let {
                                hideKeyboardFromView(it)
                            }
                        } else {
                            viewModel.birthDate.value = null
                        }
                    }
                })
        )

        // Each change is stored and validated. Completing the mask drops focus and marks the form
        // filled, and clearing the field marks it not filled.
        maskedTextChangedListener = MaskTextWatcher(
            "{##############}",
            binding.etPinfl, object : MaskTextWatcher.MaskListener {
                override fun onMaskChanged(complete: Boolean, value: String, extractedValue: String) {
                    viewModel.setPinfl(value)
                    viewModel.validateInputs()
                    viewModel.validatePinfl()
                    if(complete){
                        binding.etPinfl.clearFocus()
                        view?.let { hideKeyboardFromView(it) }
                        viewModel.onFilledChanged(true)
                    }
                    if(binding.etPinfl.text.isNullOrEmpty()){
                        viewModel.onFilledChanged(false)
                    }
                }
            })
        binding.etPinfl.addTextChangedListener(maskedTextChangedListener)
    }


    private fun observeViewModel() {
        // documentNumber values are written into etPinfl through the mask watcher rather than by
        // setText, so they get the same formatting as typed input.
        viewModel.documentNumber.observe(viewLifecycleOwner) { applyMaskedText(it) }
        viewModel.seriesError.observe(viewLifecycleOwner) { setPinflActivated(it) }
        viewModel.birthDateError.observe(viewLifecycleOwner) { setExpiryActivated(it) }
        viewModel.documentError.observe(viewLifecycleOwner) { setNumberActivated(it) }
        // birthDate feeds etBirthDate and series feeds etPassportNumber, so both fields are set
        // from the view model's state.
        viewModel.birthDate.observe(viewLifecycleOwner) { setSeriesText(it) }
        viewModel.series.observe(viewLifecycleOwner) { setNumberText(it) }
        // Each document type change rebuilds the layout and moves the pager and spinner to the
        // same index.
        viewModel.documentType.observe(viewLifecycleOwner) { onDocTypeSelected(it) }
    }

    private fun showDatePicker(v: View) {
        viewModel.logAnalyticsEvent(IdentificationAnalyticsEvent.ChooseDateClicked.INSTANCE)
        binding.etBirthDate.clearFocus()
        // Selectable birth dates range from 120 to 16 years ago.
        val calendarMax = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 16)
        }
        val calendarMin = Calendar.getInstance().apply {
            set(Calendar.YEAR, get(Calendar.YEAR) - 120)
        }

        // The picker opens on the latest allowed date. For example, if the current year is Y, it
        // starts at today's day and month in year Y-16, and dates before Y-120 are blocked.
        val calendar: Calendar = calendarMax

        // Calendar.MONTH is zero-based, so one is added and the dialog receives a month from 1 to
        // 12.
        val fragment =
            CustomDatePickerDialogFragment.newInstance(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH),
                minDateCustomDate = calendarMin.timeInMillis,
                maxDateCustomDate = calendar.timeInMillis
            )
        // The chosen date goes to setBirthDate, and the birthDate observer then writes it back
        // into etBirthDate.
        fragment.setOnDateSetListener(::onDateSelected)
        fragment.show(childFragmentManager, "")
    }

    /**
     * While etBirthDate has focus, its error label stays hidden. On losing focus, the text with
     * spaces removed is checked by isBirthDateValid, and the label is shown if the check fails.
     */
    private fun onSeriesFocusChanged(view: View, hasFocus: Boolean) {
        onExpiryFocusChanged(view, hasFocus)
        if (hasFocus) {
            binding.tvBirthDateError.visibility = View.INVISIBLE
            return
        }
        val series = binding.etBirthDate.text.toString().replace(" ", "")
        binding.tvBirthDateError.visibility =
            if (!viewModel.isBirthDateValid(series)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Follows the same pattern for the passport number, checked with isSeriesValid. Gaining focus
     * also marks the form not filled, so the field must be completed again.
     */
    private fun onNumberFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            bindingOrNull?.tvPassportNumberError?.visibility = View.INVISIBLE
            viewModel.onFilledChanged(false)
            return
        }
        val number = bindingOrNull?.etPassportNumber?.text.toString().replace(" ", "")
        bindingOrNull?.tvPassportNumberError?.visibility =
            if (viewModel.isSeriesValid(number)) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Returns without effect when the binding is gone; otherwise it mirrors onNumberFocusChanged,
     * using isPinflValid.
     */
    private fun onPinflFocusChanged(view: View, hasFocus: Boolean) {
        val currentBinding = bindingOrNull ?: return
        if (hasFocus) {
            currentBinding.tvPinflError.visibility = View.INVISIBLE
            viewModel.onFilledChanged(false)
            return
        }
        val pinfl = currentBinding.etPinfl.text.toString().replace(" ", "")
        currentBinding.tvPinflError.visibility =
            if (viewModel.isPinflValid(pinfl)) View.INVISIBLE else View.VISIBLE
    }

    /**
     * The container's pressed state tracks whether etBirthDate has focus.
     */
    private fun onExpiryFocusChanged(view: View, hasFocus: Boolean) {
        binding.birthDateContainer.isPressed = hasFocus
    }

    private fun onSubmitClicked(view: View) {
        viewModel.logAnalyticsEvent(IdentificationAnalyticsEvent.ScanPassportClicked.INSTANCE)
        hideKeyboardFromView(view)
        viewModel.updateDocumentState()
    }

    private fun onDocTypeSelected(docType: Int) {
        updateDocumentType(docType)
        binding.viewPager.setCurrentItem(docType, true)
        binding.spinnerDocumentType.setSelection(docType)
    }

    private fun onContinueClicked(view: View) {
        hideKeyboardFromView(view)
        viewModel.updateDocumentState()
    }

    private fun onDateSelected(year: Int, month: Int, day: Int) {
        viewModel.setBirthDate(year, month, day)
    }

    /**
     * Relies on maskedTextChangedListener being initialized, which setupTextWatchers does before
     * observeViewModel registers this observer.
     */
    private fun applyMaskedText(text: String) {
        maskedTextChangedListener.applyText(text, binding.etPinfl)
    }

    /**
     * The error LiveData sets the field's activated state. A false value also hides the error
     * label, while true leaves the label to the focus handlers.
     */
    private fun setPinflActivated(activated: Boolean) {
        binding.etPinfl.isActivated = activated
        if (!activated) {
            binding.tvPinflError.invisible()
        }
    }

    private fun setExpiryActivated(activated: Boolean) {
        binding.birthDateContainer.isActivated = activated
        if (!activated) {
            binding.tvBirthDateError.invisible()
        }
    }

    private fun setNumberActivated(activated: Boolean) {
        binding.etPassportNumber.isActivated = activated
        if (!activated) {
            binding.tvPassportNumberError.invisible()
        }
    }

    /**
     * Validation runs on every birthDate change, including null. The text is replaced only when it
     * differs, because setText fires the birth date watcher again, which feeds birthDate back into
     * this observer.
     */
    private fun setSeriesText(series: String?) {
        viewModel.validateInputs()
        viewModel.validateBirthDate()
        if (series != null && binding.etBirthDate.text?.toString() != series) {
            binding.etBirthDate.setText(series)
        }
    }

    /**
     * Sets the text on every change, which re-runs the passport number watcher with the new value.
     */
    private fun setNumberText(number: String?) {
        binding.etPassportNumber.setText(number)
    }

    /**
     * Shows only the etPinfl title and field, and hides the error labels of the hidden fields. The
     * etPinfl error label reflects seriesError, where null counts as no error.
     */
    private fun showSeriesLayout() {
        binding.tvPinflTitle.show()
        binding.pinflContainer.show()
        binding.tvPassportNumberTitle.hide()
        binding.passportNumberContainer.hide()
        binding.tvBirthDateTitle.hide()
        binding.birthDateContainer.hide()
        binding.tvPassportNumberError.hide()
        binding.tvBirthDateError.hide()
        binding.tvPinflError.visibility = if (viewModel.seriesError.value == true) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Does the inverse of showSeriesLayout: the passport number and birth date fields are shown,
     * with their error labels set from documentError and birthDateError, where null counts as no
     * error.
     */
    private fun showNumberLayout() {
        binding.tvPassportNumberTitle.show()
        binding.passportNumberContainer.show()
        binding.tvBirthDateTitle.show()
        binding.birthDateContainer.show()
        binding.tvPinflTitle.hide()
        binding.pinflContainer.hide()
        binding.tvPinflError.hide()
        binding.tvPassportNumberError.visibility = if (viewModel.documentError.value == true) View.VISIBLE else View.INVISIBLE
        binding.tvBirthDateError.visibility = if (viewModel.birthDateError.value == true) View.VISIBLE else View.INVISIBLE
    }
}
