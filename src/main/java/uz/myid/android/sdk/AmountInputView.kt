/*
 * Turns typed text into a validated payment amount and keeps the backing FormElement, its
 * confirmation rows and a commission listener in step with it. Setup reads every limit and fee
 * setting from formElement.options, builds a PaymentCalculator and registers this view as the
 * element's UpdateListener. Each value change passes through applyAmount, which feeds the
 * calculator and rebuilds the element's adantional rows and the shared paymentDetails map, and
 * then through a min/max check that sets validity and the row error. Option changes arrive later
 * through update, which rebuilds the calculator or rechecks limits. The hidden option decides
 * whether the element exposes paymentDetails at all.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.pay.formview.HiddenListener

import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.CommisionsListener
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.InputAmountConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener
import uz.click.evo.utils.amountedittext.AmountEditText

/**
 * Custom input view for monetary amount input with commission calculation
 */
class AmountInputView(
    context: Context,
    val formElement: FormElement,
    val hiddenListener: HiddenListener
) : AmountEditText(context), UpdateListener {

    // Payment calculation fields
    var max: BigDecimal = BigDecimal("1000000.0")
    /**
     * These starting limits only last until init replaces them with values read from
     * formElement.options.
     */
    var min: BigDecimal = BigDecimal.ONE
    var validationRequired = true
    /**
     * The same map instance is handed to formElement through setPaymentDetials, so the writes in
     * applyAmount show up there without being handed over again.
     */
    val paymentDetails: HashMap<String, Any?> = HashMap()
    /**
     * Assigned in init and replaced wholesale by update whenever a fee, rate or currency option
     * changes; any state kept inside the old instance is lost.
     */
    lateinit var amountCalculateManager: PaymentCalculator

    // Controllers
    override val inputController = InputController(
        if (InputAmountConfigs.isDecimal(formElement.options)) '.' else 'A',
        if (InputAmountConfigs.isDecimal(formElement.options)) 2 else 0,
        15
    )

    /**
     * The limit of 15 matches the last InputController argument.
     */
    override val deleteController = DeleteController(15)

    // Listeners
    var valueChangedListener: ValueChangeListener2? = null
    /**
     * Receives the range error message (null clears it) and the hint shown on focus.
     */
    var onRowUpdateListener: RowUpdateListener? = null
    var commissionListener: CommisionsListener? = null

    // Formatting
    var decimalFormat: DecimalFormat

    /**
     * The order matters here: the limits and calculator must exist before the listeners that read
     * them, and the default amount text is set last, after setOnValueChangedListener has been
     * registered.
     */
    init {
        // Set accessibility properties
        setAccessibilityDelegate(object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View?,
                info: AccessibilityNodeInfo?
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // Exposes the form field name as the node's resource id, so the field can be found
                // by name through accessibility.
                info?.viewIdResourceName = formElement.name
            }
        })

        // Initialize decimal format
        val decimalFormatSymbols = DecimalFormatSymbols(Locale.getDefault())
        decimalFormatSymbols.groupingSeparator = ' '
        decimalFormatSymbols.setDecimalSeparator('.')
        // For example 1234567.5 formats as "1 234 567.5" and 1000.00 as "1 000", because the
        // minimum number of fraction digits is zero.
        decimalFormat = DecimalFormat("#,###.##", decimalFormatSymbols)
        decimalFormat.maximumFractionDigits = 2
        decimalFormat.minimumFractionDigits = 0

        // Set layout parameters
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        // A width of 0 together with a weight lets the parent LinearLayout share out horizontal
        // space by formElement.weight.
        layoutParams.weight = formElement.weight

        // Set drawable
        setDropDownBackgroundDrawable(
            ContextColors.getDrawable(context, R.drawable.suggestions_popup_background)
        )

        setLayoutParams(layoutParams)
        setGravity(Gravity.CENTER_VERTICAL or Gravity.START)
        setTag(formElement.name)
        setBackground(null)

        // Set padding (8dp)
        setPadding(dpToPx(context, 8), 0, 0, 0)

        // The autofill API only exists from Android O (API 26) onward, so older devices skip this
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO)
        }

        setTextColor(ContextColors.getColor(context, R.color.resId))
        setHintTextColor(ContextColors.getColor(context, R.color.hintTextColor))
        setTypeface(FontLoader.load(context, R.font.fontRes))
        setImeOptions(5)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPx(context, 16f))
        setClickable(true)
        setFocusable(true)
        setFocusableInTouchMode(true)

        // Initialize validation fields
        min = InputAmountConfigs.getMin(formElement.options)
        max = InputAmountConfigs.getMax(formElement.options)
        validationRequired = InputAmountConfigs.isRequired(formElement.options)

        // Starting state: a required field counts as invalid until an amount arrives, and an
        // optional one counts as valid, subject to the precedence in updateValidity.
        updateValidity(!validationRequired)

        // Set input type based on decimal setting
        if (InputAmountConfigs.isDecimal(formElement.options)) {
            setInputType(InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL)
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_SIGNED)
        }

        // Initialize amount calculate manager
        amountCalculateManager = PaymentCalculator(
            InputAmountConfigs.getDefaultAmount(formElement.options),
            InputAmountConfigs.getCommissionMinAmount(formElement.options),
            InputAmountConfigs.getCommissionPercent(formElement.options),
            InputAmountConfigs.getNdsPercent(formElement.options),
            InputAmountConfigs.getLowRatio(formElement.options),
            InputAmountConfigs.getRate(formElement.options),
            InputAmountConfigs.getCost(formElement.options),
            InputAmountConfigs.getWithdrawalCurrency(formElement.options),
            InputAmountConfigs.getInputCurrency(formElement.options),
            InputAmountConfigs.getDepositCurrency(formElement.options)
        )

        // The leading space separates the currency suffix from the digits; performFiltering strips
        // this exact string off again before filtering suggestions.
        setCurrency(" " + InputAmountConfigs.getInputCurrency(formElement.options))

        // Set focus change listener
        setOnFocusChangeListener { view, hasFocus ->
            (parent as? ViewGroup)?.setPressed(hasFocus)
            if (hasFocus) {
                // Posting waits until the focus change has finished, and showHintIfShown also
                // skips the hint when the view is not on screen.
                post { showHintIfShown() }
            } else {
                // When focus is lost, the check uses the stored element value rather than the
                // text, and a missing value is treated as zero. For example, with min 1000 and max
                // 5000000, a stored 500 shows the error with "1 000" and "5 000 000".
                val value = (formElement.value?.value ?: BigDecimal.ZERO) as BigDecimal
                if (min <= value && max >= value) {
                    onRowUpdateListener?.setErrorMessage(null)
                } else {
                    onRowUpdateListener?.setErrorMessage(
                        getResources().getString(
                            R.string.min_maxAmount,
                            decimalFormat.format(min.setScale(2, RoundingMode.DOWN)),
                            decimalFormat.format(max.setScale(2, RoundingMode.DOWN)),
                            amountCalculateManager.getTargetCurrency()
                        )
                    )
                }
            }
        }

        // Set value changed listener
        setOnValueChangedListener { value, text ->
            var isValid = false
            if (value != null) {
                val this_value = BigDecimal(value.toString())
                // The amount is stored and the rows are rebuilt before the range check, so the
                // element keeps an out-of-range value too; only validity and the error message
                // tell the two cases apart.
                applyAmount(this_value)

                val this_min = min
                val this_max = max
                if (this_value >= this_min && this_value <= this_max) {
                    updateValidity(true)
                    onRowUpdateListener?.setErrorMessage(null)
                    isValid = true
                } else {
                    updateValidity(false)
                    onRowUpdateListener?.setErrorMessage(
                        getResources().getString(
                            R.string.min_maxAmount,
                            decimalFormat.format(min.setScale(2, RoundingMode.DOWN)),
                            decimalFormat.format(max.setScale(2, RoundingMode.DOWN)),
                            amountCalculateManager.getTargetCurrency()
                        )
                    )
                }
            } else {
                // A cleared field stores zero and marks itself invalid, but shows no error text.
                updateValidity(false)
                applyAmount(BigDecimal.ZERO)
                onRowUpdateListener?.setErrorMessage(null)
            }

            val textValue = if (InputAmountConfigs.isDecimal(formElement.options)) {
                value?.toString() ?: ""
            } else {
                // Integer fields report the amount through RoundingUtils.roundValue, while decimal
                // fields report the plain toString of the value; a null value reports an empty
                // string.
                value?.let { RoundingUtils.roundValue(it).toString() } ?: ""
            }
            valueChangedListener?.onValueChanged(textValue, isValid)
        }

        // Suggestion actions; this listener is created but not attached anywhere
        object : SuggestionAdapter.ActionListener {
            override fun onItemSelected(text: String) {
                setText(text)
                post { moveCursorToEnd() }
                dismissDropDown()
            }

            override fun onItemRemoved(text: String) {
                formElement.callBackListener?.deleteHint(text)
                dismissDropDown()
                setText(getText().toString())
                post { moveCursorToEndAfterDelete() }
                postDelayed({ showDropDownList() }, 300)
            }

            private fun moveCursorToEnd() {
                setSelection(getText().length)
            }

            private fun moveCursorToEndAfterDelete() {
                setSelection(getText().length)
            }

            private fun showDropDownList() {
                showDropDown()
            }
        }

        formElement.setUpdateListener(this)
        setHint(InputAmountConfigs.getPlaceHolder(formElement.options))

        if (!InputAmountConfigs.isHidden(formElement.options)) {
            formElement.setPaymentDetials(paymentDetails)
            // When no value is set, zero is used for the range check below, so a positive min
            // marks an empty visible field as invalid from the start.
            val this_value = (formElement.value?.value ?: BigDecimal.ZERO) as BigDecimal

            if (formElement.value?.value != null) {
                applyAmount(this_value)
            }

            if (min <= this_value && max >= this_value) {
                updateValidity(true)
            } else {
                updateValidity(false)
            }
            hiddenListener.onShown(this)
        } else {
            // A hidden field never blocks the form, so it is marked valid whatever its value.
            updateValidity(true)
            hiddenListener.onHidden(this)
        }

        val default_amount = InputAmountConfigs.getDefaultAmount(formElement.options)
        // compareTo is used so that scale plays no part, e.g. 0.00 is not positive. For example, a
        // default of 12345.678 becomes "12 345.67" in decimal mode and "12 345" otherwise, because
        // RoundingMode.DOWN truncates.
        if (default_amount.compareTo(BigDecimal.ZERO) > 0) {
            if (InputAmountConfigs.isDecimal(formElement.options)) {
                setText(decimalFormat.format(default_amount.setScale(2, RoundingMode.DOWN)))
            } else {
                setText(decimalFormat.format(default_amount.setScale(0, RoundingMode.DOWN)))
            }
        }
    }


    private fun showHintIfShown() {
        if (isShown) {
            onRowUpdateListener?.showHint(InputAmountConfigs.getHint(formElement.options))
        }
    }

    /**
     * Rebuilds all derived state for one amount. The rows are cleared first so repeated calls
     * never pile up, and the calculator's principal is set before any full or fee amount is read.
     * Rows are added in this order: total, converted amount, commission, rate; each one is left
     * out when the confirmation is hidden.
     */
    fun applyAmount(value: BigDecimal) {
        formElement.adantional.clear()
        formElement.value?.value = value

        if (InputAmountConfigs.isDecimal(formElement.options)) {
            formElement.setForHint(value.toString())
        } else {
            formElement.setForHint(value.setScale(0, RoundingMode.DOWN).toString())
        }

        amountCalculateManager.setPrincipal(value)
        notifyCommissionListener()
        // Stores the calculator's full amount, not the typed value, under the check key, next to
        // the raw value under the field's own name.
        paymentDetails["AMOUNT_FOR_CHECK_KEY"] = amountCalculateManager.getFullAmount()
        paymentDetails[formElement.name] = value

        if (!InputAmountConfigs.isConfirmationHidden(formElement.options)) {
            formElement.adantional.add(
                AdditionalInfo(
                    getContext().getString(R.string.total_amount),
                    amountCalculateManager.formatFullAmount(),
                    ElementType.INPUT_AMOUNT,
                    formElement.name
                )
            )
        }

        // The != here uses BigDecimal.equals, which also compares scale, so 100 and 100.00 count
        // as different.
        if (amountCalculateManager.hasDifferentCurrency() &&
            value != amountCalculateManager.getFullAmount()&&
            !InputAmountConfigs.isConfirmationHidden(formElement.options)) {

            formElement.adantional.add(
                AdditionalInfo(
                    InputAmountConfigs.getLabel(formElement.options),
                    value.formatDecimal() + " " + amountCalculateManager.getTargetCurrency(),
                    ElementType.INPUT_AMOUNT,
                    formElement.name
                )
            )
        }

        // A commission row appears once any of the percent, minimum or secondary rate values is
        // non-zero.
        if (amountCalculateManager.percentRate.isNonZero() ||
            amountCalculateManager.getMinimum().isNonZero() ||
            amountCalculateManager.getSecondaryRate().isNonZero()) {
            // This braceless if guards only the add call on the next line.
            if(!InputAmountConfigs.isConfirmationHidden(formElement.options))
            formElement.adantional.add(
                AdditionalInfo(
                    getContext().getString(R.string.commission_amount),
                    amountCalculateManager.formatTotalAmount(),
                    ElementType.INPUT_AMOUNT,
                    formElement.name
                )
            )
        }

        // The rate row needs a non-empty fee text, and it is skipped when the interest amount
        // equals the full amount.
        if (
            amountCalculateManager.formatFee(getContext()).length > 0 &&
            amountCalculateManager.getFullAmount() != amountCalculateManager.getInterestAmount()
        ) {
            if(!InputAmountConfigs.isConfirmationHidden(formElement.options))
            formElement.adantional.add(
                AdditionalInfo(
                    amountCalculateManager.getRateLabel(getContext()),
                    amountCalculateManager.formatInterest(),
                    ElementType.INPUT_AMOUNT,
                    formElement.name
                )
            )
        }
    }

    /**
     * The rules apply in this precedence: a hidden field is valid; an explicit isValid option
     * overrides everything else; a required field takes validValue; anything else is valid. So
     * validValue only counts for a required field with no explicit override.
     */
    fun updateValidity(validValue: Boolean) {
        when {
            InputAmountConfigs.isHidden(formElement.options) -> {
                formElement.valid?.value = true
            }
            InputAmountConfigs.isValid(formElement.options) != null -> {
                formElement.valid?.value = InputAmountConfigs.isValid(formElement.options)!!
            }
            InputAmountConfigs.isRequired(formElement.options) -> {
                formElement.valid?.value = validValue
            }
            else -> {
                formElement.valid?.value = true
            }
        }
    }

    fun setParentActivated(isActivated: Boolean) {
        (getParent() as? ViewGroup)?.setActivated(isActivated)
    }

    /**
     * Sends the same texts that applyAmount puts into the commission and rate rows, but is not
     * affected by the confirmation-hidden option.
     */
    fun notifyCommissionListener() {
        if (amountCalculateManager.percentRate.isNonZero() ||
            amountCalculateManager.getMinimum().isNonZero() ||
            amountCalculateManager.getSecondaryRate().isNonZero()) {
            commissionListener?.updateCommisionAmount(amountCalculateManager.formatTotalAmount())
        }

        if (amountCalculateManager.formatFee(getContext()).length > 0)
            commissionListener?.updateResultAmount(amountCalculateManager.formatFee( getContext()))
    }

    /**
     * Filters suggestions on the digits only. For example, if currency is " USD", the text "5 000
     * USD" becomes "5 000" before it is filtered; text without the suffix passes through
     * unchanged.
     */
    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        if (text != null) {
            if (text.contains(currency)) {
                val newString = text.toString().split(currency)[0]
                super.performFiltering(newString.trim(), keyCode)
                return
            }
            super.performFiltering(text, keyCode)
            return
        }
        super.performFiltering(text, keyCode)
    }

    /**
     * Re-runs the range check on the stored value after min or max changes. An in-range value only
     * clears the error, while an out-of-range one also runs applyAmount again, and a missing value
     * makes the field invalid with no error text.
     */
    fun revalidate() {
        var textValue = false
        val value = (formElement.value?.value ?: BigDecimal.ZERO) as BigDecimal
        var isValid = false

        if (formElement.value?.value != null) {
            if (min <= value && max >= value) {
                textValue = true
                updateValidity(textValue)
                onRowUpdateListener?.setErrorMessage(null)
                isValid = true
            } else {
                applyAmount(value)
                updateValidity(false)
                onRowUpdateListener?.setErrorMessage(
                    getResources().getString(
                        R.string.min_maxAmount,
                        decimalFormat.format(min.setScale(2, RoundingMode.DOWN)),
                        decimalFormat.format(max.setScale(2, RoundingMode.DOWN)),
                        amountCalculateManager.getTargetCurrency()
                    )
                )
            }
        } else {
            updateValidity(false)
            onRowUpdateListener?.setErrorMessage(null)
        }

        val text = if (InputAmountConfigs.isDecimal(formElement.options)) {
            value.toString()
        } else {
            // Integer mode truncates through toBigInteger, e.g. 1234.56 reports "1234"; a missing
            // value reports "0".
            value.toBigInteger().toString()
        }

        valueChangedListener?.onValueChanged(text, isValid)
    }

    /**
     * Reacts to a single option key that changed on formElement. Unlisted keys and label do
     * nothing.
     */
    override fun update(fieldName: String) {
        when (fieldName) {
            "value", "commission_percent", "commission_min_amount", "nds",
            "low_ratio", "rate", "cost",
            "withdrawal_currency", "input_currency", "deposit_currency" -> {
                // Any fee, rate or currency change replaces the calculator, but does not call
                // applyAmount, so rows and paymentDetails keep the old figures until the next
                // value change or a positive default amount resets the text.
                amountCalculateManager = PaymentCalculator(
                    InputAmountConfigs.getDefaultAmount(formElement.options),
                    InputAmountConfigs.getCommissionMinAmount(formElement.options),
                    InputAmountConfigs.getCommissionPercent(formElement.options),
                    InputAmountConfigs.getNdsPercent(formElement.options),
                    InputAmountConfigs.getLowRatio(formElement.options),
                    InputAmountConfigs.getRate(formElement.options),
                    InputAmountConfigs.getCost(formElement.options),
                    InputAmountConfigs.getWithdrawalCurrency(formElement.options),
                    InputAmountConfigs.getInputCurrency(formElement.options),
                    InputAmountConfigs.getDepositCurrency(formElement.options)
                )

                val default_amount = InputAmountConfigs.getDefaultAmount(formElement.options)
                if (default_amount.compareTo(BigDecimal.ZERO) > 0) {
                    if (InputAmountConfigs.isDecimal(formElement.options)) {
                        setText(decimalFormat.format(default_amount.setScale(2, RoundingMode.DOWN)))
                    } else {
                        setText(decimalFormat.format(default_amount.setScale(0, RoundingMode.DOWN)))
                    }
                }
            }
            "min" -> {
                min = InputAmountConfigs.getMin(formElement.options)
                // The new limit takes effect through revalidate, which reports the result to
                // valueChangedListener.
                revalidate()
            }
            "max" -> {
                max = InputAmountConfigs.getMax(formElement.options)
                revalidate()
            }
            InputAmountConfigs.required -> {
                validationRequired = InputAmountConfigs.isRequired(formElement.options)
                // Resets validity from the required flag alone, without looking at the current
                // value.
                updateValidity(!validationRequired)
            }
            "placeholder" -> {
                setHint(InputAmountConfigs.getPlaceHolder(formElement.options))
            }
            "decimal" -> {
                if (InputAmountConfigs.isDecimal(formElement.options)) {
                    setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
                } else {
                    setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)
                }
            }
            InputAmountConfigs.hidden -> {
                // The element's paymentDetails and rows are cleared first, so a field that has
                // just become hidden exposes nothing; a visible one gets its shared map back and
                // is rebuilt.
                formElement.setPaymentDetials(HashMap())
                formElement.adantional.clear()
                if (!InputAmountConfigs.isHidden(formElement.options)) {
                    formElement.setPaymentDetials(paymentDetails)
                    val value = (formElement.value?.value ?: BigDecimal.ZERO) as BigDecimal
                    if (formElement.value?.value != null) {
                        applyAmount(value)
                    }

                    if (min <= value && max >= value) {
                        updateValidity(true)
                    } else {
                        updateValidity(false)
                    }
                    hiddenListener.onShown(this)
                } else {
                    updateValidity(true)
                    hiddenListener.onHidden(this)
                }
            }
            InputAmountConfigs.label -> {
            }
        }
    }

    companion object
}
