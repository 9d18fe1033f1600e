/*
 * An amount entry field for a payment form. It is built on AmountEditText, reads its limits,
 * formatting, commission and currency settings from a form element's options, and writes the typed
 * amount back into that element. The constructor sets up appearance and input rules, builds an
 * AmountCalculateManager from the options, and wires focus and value-change listeners. Each amount
 * goes through changeValue, which posts the value, recomputes commissions through the manager,
 * refreshes the shared paymentDetails map and rebuilds the element's confirmation rows. The view
 * registers as the element's update listener, so later option changes reach update, and all
 * validity is published through changeValid.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import android.os.Build
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.formatDecimals
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.CommisionsListener
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.InputAmountConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener
import uz.click.evo.ui.pay.OnRowUpdateListener
import uz.click.evo.utils.amountedittext.AmountEditText
import uz.click.evo.utils.amountedittext.controller.DeleteController
import uz.click.evo.utils.amountedittext.controller.InputController

/**
 * hiddenListner is told visible or gone for this view from the hidden option, both at construction
 * and whenever the hidden option is updated.
 */
class InputAmountView(context: Context, val formElement: FormElement, val hiddenListner: HiddenListener) :
    AmountEditText(context), UpdateListener {

    /**
     * Handed to formElement.paymentDetials only while the element is visible; changeValue writes
     * the pay amount under AMOUNT_FOR_CHECK_KEY and the raw amount under the element's name.
     */
    val paymentDetails = HashMap<String, Any?>()
    /**
     * Both controllers are built once in init and returned by the getter overrides below.
     */
    private val inputController: InputController
    private val deleteController: DeleteController
    /**
     * These defaults are overwritten in init from the options; both bounds are inclusive in the
     * value listener.
     */
    var max = 1_000_000.00
    var min = 1.00

    var validationRequired = true

    var onRowUpdateListener: OnRowUpdateListener? = null
    var commissionListener: CommisionsListener? = null
    /**
     * Groups digits with a space and uses a dot decimal separator with at most two fraction
     * digits, so 1000000.0 formats as "1 000 000".
     */
    var decimalFormat: DecimalFormat
    /**
     * Replaced wholesale when update receives a calculation key; its amount is assigned only in
     * changeValue, so a replacement does not receive the current amount here.
     */
    var amountCalculateManager: AmountCalculateManager

    init {

        // With the decimal option off, decimalCount is 0, so the input controller allows no
        // fraction digits.
        val decimalSeparator = if (InputAmountConfigs.isDecimal(formElement.options)) '.'.code else 'A'.code
        val decimalCount = if (InputAmountConfigs.isDecimal(formElement.options)) 2 else 0

        inputController = InputController(decimalSeparator.toChar(), decimalCount, 15)
        deleteController = DeleteController(15)

        // The two separators are overridden after loading locale symbols, so grouped output uses a
        // space and a dot whatever the device locale is.
        val locale = Locale.getDefault()
        val custom = DecimalFormatSymbols(locale)
        custom.groupingSeparator = ' '
        custom.decimalSeparator = '.'
        decimalFormat = DecimalFormat("#,###.##", custom)

        // Zero width with a weight lets the row's LinearLayout split the width by
        // formElement.weight.
        var params = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        params.weight = formElement.weight

        this.setDropDownBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.shape_for_auto_complete))

        layoutParams = params
        gravity = Gravity.START or Gravity.CENTER_VERTICAL

        tag = formElement.name

        background = null
        setPadding(context.dpToPx(8), 0, 0, 0)

        // The autofill opt-out only exists from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
        }
        setTextColor(ContextCompat.getColor(context, R.color.black_21_100))
        setHintTextColor(ContextCompat.getColor(context, R.color.black_a9_100))

        typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)

        imeOptions = EditorInfo.IME_ACTION_NEXT
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dpToPx(16).toFloat())

        isClickable = true
        isFocusable = true
        isFocusableInTouchMode = true

        // A required field starts invalid through changeValid(false), but changeValid still lets
        // the hidden and explicit valid options override that.
        min = InputAmountConfigs.getMin(formElement.options).toDouble()
        max = InputAmountConfigs.getMax(formElement.options).toDouble()
        validationRequired = InputAmountConfigs.isRequired(formElement.options)
        changeValid(!validationRequired) // change valid on load view
        // Decimal mode offers a decimal keyboard; otherwise a signed numeric keyboard is used.
        if (InputAmountConfigs.isDecimal(formElement.options)) {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
        }

        val value = InputAmountConfigs.getValue(formElement.options)
        val commissionPercent = InputAmountConfigs.getCommissionPercent(formElement.options).toDouble()
        val commissionMinAmount = InputAmountConfigs.getCommissionMinAmount(formElement.options).toDouble()
        val nds = InputAmountConfigs.getNdsPercent(formElement.options).toDouble()
        val lowRatio = InputAmountConfigs.getLowRatio(formElement.options).toDouble()
        val rate = InputAmountConfigs.getRate(formElement.options).toDouble()
        val cost = InputAmountConfigs.getCost(formElement.options).toDouble()
        val withdrawalCurrency = InputAmountConfigs.getWithdrawalCurrency(formElement.options)
        val inputCurrency = InputAmountConfigs.getInputCurrency(formElement.options)
        val depositCurrency = InputAmountConfigs.getDepositCurrency(formElement.options)

        amountCalculateManager = AmountCalculateManager(value, commissionMinAmount, commissionPercent, nds, lowRatio, rate, cost, withdrawalCurrency, inputCurrency, depositCurrency)

        // The leading space separates the suffix from the digits; performFiltering strips this
        // exact string back off.
        currency = " ${InputAmountConfigs.getInputCurrency(formElement.options)}"

        // Presses the parent row while focused. On focus gain it posts the hint so it is only sent
        // once the view is shown. On focus loss it checks the stored value against min and max.
        onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                val parent = parent
                val viewMemberActionHolder = parent as? ViewGroup
                viewMemberActionHolder?.isPressed = hasFocus
                if (hasFocus) {

                    post {
                        if (isShown) {
                            onRowUpdateListener?.onHintChanged(InputAmountConfigs.getHint(formElement.options))
                        }
                    }
                } else {
                    // A null or non-Double value counts as 0.0. With min 1000 and an empty field,
                    // leaving focus shows the limit error.
                    val numValue = (formElement.value.value as? Double) ?: 0.00
                    if (min > numValue || max < numValue) {
                        onRowUpdateListener?.onErrorInput(
                            this@InputAmountView.resources.getString(
                                R.string.min_max_amount_limit,
                                decimalFormat.format(min),
                                decimalFormat.format(max),
                                amountCalculateManager.inputCurrency
                            )
                        )
                    } else {
                        onRowUpdateListener?.onErrorInput(null)
                    }
                }
            }
        }


        // A non-null amount is stored first, then checked against the inclusive range. For
        // example, with min 1 and max 1000000, 0.5 is stored but marked invalid with the limit
        // message.
        setOnValueChangedListener { amount, formatted ->
            if (amount != null) {
                changeValue(amount)
                if (amount >= min && amount <= max) {
                    changeValid(true)
                    onRowUpdateListener?.onErrorInput(null)
                } else {
                    changeValid(false)
                    onRowUpdateListener?.onErrorInput(
                        this@InputAmountView.resources.getString(
                            R.string.min_max_amount_limit,
                            decimalFormat.format(min),
                            decimalFormat.format(max),
                            amountCalculateManager.inputCurrency
                        )
                    )
                }

            } else {
                // A cleared field stores 0.0 and is marked invalid, but its error text is cleared;
                // the limit message only returns on focus loss.
                changeValid(false)
                changeValue(0.0)
                onRowUpdateListener?.onErrorInput(null)
            }
        }

        // Registered before the visibility block so later option changes reach update.
        formElement.updateListener = this
        setHint(InputAmountConfigs.getPlaceHolder(formElement.options))

        // A visible element links paymentDetails and replays any stored value through changeValue
        // so rows and details are rebuilt. Validity is then set from the range, with 0.0 standing
        // in for a missing value.
        if (!InputAmountConfigs.isHidden(formElement.options)) {
            formElement.paymentDetials = paymentDetails

            val numValue = (formElement.value.value as? Double) ?: 0.0
            if(formElement.value.value != null) {
                changeValue(numValue)
            }
            if (min > numValue || max < numValue) {
                changeValid(false)
            } else {
                changeValid(true)
            }
            hiddenListner.visible(this)
        } else {
            // A hidden element is always valid and contributes no payment details from this view.
            changeValid(true)
            hiddenListner.gone(this)
        }

        val valueForInput = InputAmountConfigs.getValue(formElement.options)

        // A preset is only shown when positive. In integer mode it is rounded before formatting,
        // so 1500.6 shows as "1 501".
        if (valueForInput > 0) {
            if (InputAmountConfigs.isDecimal(formElement.options)) {
                setText(decimalFormat.format(valueForInput))
            } else {
                setText(decimalFormat.format(valueForInput.roundToInt()))
            }
        }
    }

    /**
     * The AmountEditText base class obtains its input and deletion rules through these two
     * overrides.
     */
    override fun getInputController(): InputController {
        return inputController
    }

    override fun getDeleteController(): DeleteController {
        return deleteController
    }

    /**
     * The commission text is sent only when the percent, minimum commission or nds is non-zero.
     * The enrollment text is sent only when non-empty. changeValue calls this after setting the
     * manager's amount.
     */
    fun updateCommsions() {
        if (amountCalculateManager.commissionPercent != 0.0 || amountCalculateManager.commissionMinAmount != 0.0 || amountCalculateManager.nds != 0.0) {
            commissionListener?.updateCommisionAmount(amountCalculateManager.getNdsAmountWithComissionText())
        }

        if (amountCalculateManager.getEnrollmentText(context).isNotEmpty()) {
            commissionListener?.updateResultAmount(amountCalculateManager.getEnrollmentText(context))
        }
    }

    /**
     * The rows are cleared first so every call rebuilds them without duplicates. forHint
     * truncates, so 1234.56 becomes "1234".
     */
    fun changeValue(amount: Double) {
        formElement.adantional.clear()
        formElement.value.postValue(amount)
        formElement.forHint = amount.toInt().toString()

        // This must precede updateCommsions and every forPayAmount read below, since they all
        // derive from this amount.
        amountCalculateManager.amount = amount

        updateCommsions()

        paymentDetails["AMOUNT_FOR_CHECK_KEY"] = amountCalculateManager.forPayAmount
        paymentDetails[formElement.name] = amount


        // Up to four confirmation rows follow, in a fixed order: pay amount, input amount,
        // commission and enrollment. Each is skipped when the confirmation-hidden option is set.
        if (!InputAmountConfigs.isConfirmationHidden(formElement.options)) {
            formElement.adantional.add(
                AdditionalInfo(
                    this.context.getString(R.string.amount_sum),
                    amountCalculateManager.getForPayAmountText(),
                    ElementType.INPUT_AMOUNT,
                    formElement.name
                )
            )
        }

        val showInputAmount = amountCalculateManager.shouldShowInputAmount()

        // The typed amount gets its own row only when the manager asks for it and it differs from
        // the amount to pay.
        if ( showInputAmount && amount != amountCalculateManager.forPayAmount) {
            if (!InputAmountConfigs.isConfirmationHidden(formElement.options)) {
                formElement.adantional.add(
                    AdditionalInfo(
                        InputAmountConfigs.getLabel(formElement.options),
                        "${amount.formatDecimals()} ${amountCalculateManager.inputCurrency}",
                        ElementType.INPUT_AMOUNT,
                        formElement.name
                    )
                )
            }
        }

        // Uses the same non-zero test as updateCommsions, so the commission row and the commission
        // callback appear together.
        if ((amountCalculateManager.commissionPercent != 0.0 || amountCalculateManager.commissionMinAmount != 0.0 || amountCalculateManager.nds != 0.0)) {
            if (!InputAmountConfigs.isConfirmationHidden(formElement.options)) {
                formElement.adantional.add(
                    AdditionalInfo(
                        this.context.getString(R.string.plus_commission),
                        amountCalculateManager.getNdsAmountWithComissionText(),
                        ElementType.INPUT_AMOUNT,
                        formElement.name
                    )
                )
            }
        }

        // The enrollment row is added only when its text is non-empty and the enrolled amount
        // differs from the pay amount.
        if (amountCalculateManager.getEnrollmentText(context).isNotEmpty() && amountCalculateManager.forPayAmount != amountCalculateManager.enrollmentAmount) {
            if (!InputAmountConfigs.isConfirmationHidden(formElement.options)) {
                formElement.adantional.add(
                    AdditionalInfo(
                        amountCalculateManager.getEnrollmentTitle(context),
                        amountCalculateManager.getEnrollmentValue(),
                        ElementType.INPUT_AMOUNT,
                        formElement.name
                    )
                )
            }
        }
    }

    /**
     * Precedence is: a hidden element is valid; then an explicit valid option wins; then a
     * required element uses isValid; any other element is valid. So isValid only matters for
     * visible, required elements without a valid option.
     */
    fun changeValid(isValid: Boolean) {
        if (InputAmountConfigs.isHidden(formElement.options)) {
            formElement.valid.postValue(true)
        } else {
            val valid = InputAmountConfigs.isValid(formElement.options)
            if (valid != null) {
                formElement.valid.postValue(valid)
            } else if (InputAmountConfigs.isRequired(formElement.options)) {
                formElement.valid.postValue(isValid)
            } else {
                formElement.valid.postValue(true)
            }
        }
    }

    /**
     * The calculation keys only rebuild the manager and do not call changeValue, so commission
     * rows and paymentDetails keep their old figures until the next amount change.
     */
    override fun update(updateOptionKey: String) {
        if (updateOptionKey == "value"
            || updateOptionKey == "commission_percent"
            || updateOptionKey == "commission_min_amount"
            || updateOptionKey == "nds"
            || updateOptionKey == "low_ratio"
            || updateOptionKey == "rate"
            || updateOptionKey == "cost"
            || updateOptionKey == "withdrawal_currency"
            || updateOptionKey == "input_currency"
            || updateOptionKey == "deposit_currency"
        ) {

            val value = InputAmountConfigs.getValue(formElement.options)
            val commissionPercent = InputAmountConfigs.getCommissionPercent(formElement.options).toDouble()
            val commissionMinAmount = InputAmountConfigs.getCommissionMinAmount(formElement.options).toDouble()
            val nds = InputAmountConfigs.getNdsPercent(formElement.options).toDouble()
            val lowRatio = InputAmountConfigs.getLowRatio(formElement.options).toDouble()
            val rate = InputAmountConfigs.getRate(formElement.options).toDouble()
            val cost = InputAmountConfigs.getCost(formElement.options).toDouble()
            val withdrawalCurrency = InputAmountConfigs.getWithdrawalCurrency(formElement.options)
            val inputCurrency = InputAmountConfigs.getInputCurrency(formElement.options)
            val depositCurrency = InputAmountConfigs.getDepositCurrency(formElement.options)

            amountCalculateManager = AmountCalculateManager(value, commissionMinAmount, commissionPercent, nds, lowRatio, rate, cost, withdrawalCurrency, inputCurrency, depositCurrency)
        } else if (updateOptionKey == "min") {
            // New limits are applied at the next value change or focus loss, not to the value
            // already entered.
            min = InputAmountConfigs.getMin(formElement.options).toDouble()
        } else if (updateOptionKey == "max") {
            max = InputAmountConfigs.getMax(formElement.options).toDouble()
        } else if (updateOptionKey == InputAmountConfigs.required) {
            // Re-runs the starting validity rule, so a field that becomes required turns invalid
            // and one that stops being required turns valid.
            validationRequired = InputAmountConfigs.isRequired(formElement.options)
            changeValid(!validationRequired)
        } else if (updateOptionKey == "placeholder") {
            setHint(InputAmountConfigs.getPlaceHolder(formElement.options))
        } else if (updateOptionKey == "decimal") {
            // Only the keyboard type changes here; the input controller keeps the decimal settings
            // it got in init.
            if (InputAmountConfigs.isDecimal(formElement.options)) {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            } else {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            }
        } else if (updateOptionKey == InputAmountConfigs.hidden) {
            // Details and rows are reset before the visibility check, so a hidden element keeps an
            // empty map and no rows. A visible one relinks paymentDetails and replays the stored
            // value.
            formElement.paymentDetials = HashMap<String, Any?>()
            formElement.adantional.clear()
            if (!InputAmountConfigs.isHidden(formElement.options)) {
                formElement.paymentDetials = paymentDetails

                val numValue = (formElement.value.value as? Double) ?: 0.0
                if(formElement.value.value != null) {
                    changeValue(numValue)
                }
                if (min > numValue || max < numValue) {
                    changeValid(false)
                } else {
                    changeValid(true)
                }
                hiddenListner.visible(this)
            } else {
                changeValid(true)
                hiddenListner.gone(this)
            }
        } else if (updateOptionKey == InputAmountConfigs.label) {

        }
    }

    /**
     * Strips the currency suffix and surrounding whitespace before autocomplete filtering, so
     * "500" followed by the suffix filters on "500". Null text and text without the suffix pass
     * through unchanged.
     */
    override fun performFiltering(text: CharSequence?, keyCode: Int) {
        if (text != null) {
            if (text.contains(currency)) {
                val text = text.subSequence(0, text.indexOf(currency)).toString()
                super.performFiltering(text.trim(), keyCode)
            } else {
                super.performFiltering(text, keyCode)
            }
        } else {
            super.performFiltering(text, keyCode)
        }
    }
}
