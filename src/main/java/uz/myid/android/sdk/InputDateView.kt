/*
 * Shows a date form field as a tappable TextView bound to a FormElement. Its text holds either the
 * placeholder or a date string parsed with dateFormat, and each accepted date is written into the
 * element's value, into paymentDetails and into the value label of additionalInfo. The init block
 * reads the element's options once, registers this view as the element's update listener and
 * reports the view as shown or hidden to hiddenListener. Later option changes arrive through
 * update(event), which reads the options again and repeats the matching part of init.
 * updateValidity recolors the text and writes the result into the element's valid holder.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.pay.formview.HiddenListener

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.InputDateConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

class InputDateView(
    context: Context,
    val formElement: FormElement,
    val hiddenListener: HiddenListener
) : TextView(context), UpdateListener {

    /**
     * Receives hint requests on click and on the "hint" event; no hint is shown while it is null.
     */
    var onRowUpdateListener: RowUpdateListener? = null

    /**
     * These are set only by setValue, from calendar after a successful parse, and stay null until
     * a date has been accepted.
     */
    var year: Int? = null
    var month: Int? = null
    var day: Int? = null

    val additionalInfo = AdditionalInfo(
        context.getString(R.string.date_input_label),
        "",
        ElementType.INPUT_DATE,
        formElement.getName()
    )
    /**
     * This map is handed to formElement and filled by setValue under the element's name. While the
     * field is hidden, the element gets an empty map instead, and this one is handed back when the
     * field is shown again.
     */
    val paymentDetails = HashMap<String, Any>()

    val calendar = Calendar.getInstance()
    var dateFormat = SimpleDateFormat("dd.MM.yyyy")

    init {
        formElement.setPaymentDetials(paymentDetails)

        if (!InputDateConfigs.isConfirmationHidden(formElement.getOptions()))
            formElement.getAdantional().add(additionalInfo)

        val placeholder = InputDateConfigs.getPlaceHolder(formElement.getOptions())
        val hint = InputDateConfigs.getHint(formElement.getOptions())
        val outputFormat = InputDateConfigs.getOutputFormat(formElement.getOptions())
        val value = InputDateConfigs.getValue(formElement.getOptions())
        val isRequired = InputDateConfigs.isRequired(formElement.getOptions())

        additionalInfo.setKeyLabel(InputDateConfigs.getLabel(formElement.getOptions()))

        if (outputFormat.isNotEmpty()) {
            // Pattern letters are case-sensitive in SimpleDateFormat, where D is day in year and Y
            // is week year, so an option such as DD.MM.YYYY becomes dd.MM.yyyy.
            val formatWithD =
                outputFormat.replace("D", "d").replace("Y", "y")
            dateFormat = SimpleDateFormat(formatWithD)
        }

        // Optional fields start valid and required ones invalid; the value check below may change
        // that.
        updateValidity(!isRequired)

        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.weight = formElement.getWeight()
        setLayoutParams(layoutParams)
        setPadding(context.dpToPx(6), 0, context.dpToPx(6), 0)
        setGravity(Gravity.START or Gravity.CENTER)
        setTag(formElement.getName())
        setBackground(null)
        setTypeface(ResourceLoader.getFont(context, R.font.roboto_regular))
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ResourceLoader.getDrawable(resources, R.drawable.ic_calendar, null),
            null
        )
        setTextColor(ContextColors.getColor(context, R.color.date_text_initial))


        if (value.isNullOrEmpty()) {
            text = placeholder
            // With no preset value the placeholder is shown. updateValidity(false) stores invalid
            // only for a required field that is not hidden and has no explicit valid option.
            updateValidity(false)
        } else {
            setValue(value)
        }

        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.spToPx(16f))

        // A tap shows the hint and asks the callback to open a date picker at the calendar's time.
        // That is the last accepted date, or the creation time if no date has been accepted.
        setOnClickListener { view -> onFieldClick(hint, view) }

        formElement.setUpdateListener(this)

        if (!InputDateConfigs.isHidden(formElement.getOptions()))
            hiddenListener.onShown(this)
        else {
            // A hidden field gets an empty details map, the whole additional list is cleared, and
            // the field is reported valid.
            formElement.setPaymentDetials(HashMap())
            formElement.getAdantional().clear()
            updateValidity(true)
            hiddenListener.onHidden(this)
        }
    }

    companion object {
        private fun InputDateView.onFieldClick(hint: String, v: View) {
            // Shows the hint first, then passes the calendar time to the element's callback when
            // there is one.
            onRowUpdateListener?.showHint(hint)
            formElement.getCallBackListener()?.pickDate(calendar.timeInMillis)
        }
    }

    fun updateValidity(isValid: Boolean) {
        // The color always follows isValid, but the stored validity may not. A hidden field is
        // stored valid, an explicit valid option comes next, and only a required field stores
        // isValid. An optional field is stored valid even when isValid is false.
        setTextColor(
            if (isValid) ContextColors.getColor(context, R.color.date_text_valid)
            else ContextColors.getColor(context, R.color.date_text_invalid)
        )
        if (InputDateConfigs.isHidden(formElement.getOptions())) {
            formElement.getValid().n(true)
            return
        }

        val valid = InputDateConfigs.isValid(formElement.getOptions())
        if (valid != null) {
            formElement.getValid().n(valid)
            return
        }

        if (InputDateConfigs.isRequired(formElement.getOptions())) formElement.getValid().n(isValid)
        else formElement.getValid().n(true)
    }

    fun setValue(value: String) {

        // Text that does not match dateFormat is ignored.
        // Parsing is lenient by default, so with dd.MM.yyyy a day 31 in month 02 rolls over into
        // the next month in calendar, while the text keeps the string as given.
        val date = try {
            dateFormat.parse(value)
        } catch (e: ParseException) {
            null
        } ?: return
        // After a parse the calendar holds the date, and the fields are read from it. Calendar
        // months are zero-based, so March stores 2.
        calendar.time = date
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        day = calendar[Calendar.DAY_OF_MONTH]
        // The accepted string itself, not a reformatted date, becomes the text, the element value,
        // the payment detail and the value label.
        text = value
        formElement.getValue().n(value)
        paymentDetails[formElement.getName()] = value
        additionalInfo.setValueLabel(value)
        // hasValidDate parses the text that was just set, so this call normally passes true.
        updateValidity(hasValidDate())
    }

    fun hasValidDate(): Boolean {
        try {
            // Placeholder text that does not parse with dateFormat counts as no date.
            dateFormat.parse(text.toString())
        } catch (e: ParseException) {
            return false
        }
        return dateFormat.parse(text.toString()) != null
    }

    override fun update(event: String) {
        when (event) {
            "value" -> {
                // An empty value resets the field: placeholder text, a null element value, no
                // payment detail and an empty value label.
                if (InputDateConfigs.getValue(formElement.getOptions()).isNullOrEmpty()) {
                    text = InputDateConfigs.getPlaceHolder(formElement.getOptions())
                    formElement.getValue().n(null)
                    paymentDetails.remove(formElement.getName())
                    additionalInfo.setValueLabel("")
                    updateValidity(false)
                } else
                    setValue(InputDateConfigs.getValue(formElement.getOptions()))
            }

            // This branch and the later branches keyed by getters compare the event with names
            // that InputDateConfigs supplies.
            InputDateConfigs.getLabel() -> additionalInfo.setKeyLabel(
                InputDateConfigs.getLabel(
                    formElement.getOptions()
                )
            )

            "placeholder" -> {
                // A new placeholder replaces the text only while no valid date is shown.
                if (!hasValidDate()) {
                    if (InputDateConfigs.getValue(formElement.getOptions()).isNullOrEmpty()) {
                        text = InputDateConfigs.getPlaceHolder(formElement.getOptions())
                        updateValidity(false)
                    } else
                        setValue(InputDateConfigs.getValue(formElement.getOptions()))
                }
            }

            "hint" ->
                onRowUpdateListener?.showHint(
                    InputDateConfigs.getHint(formElement.getOptions())
                )

            InputDateConfigs.getRequired() -> {
                updateValidity(hasValidDate())
            }

            InputDateConfigs.getHidden() -> {
                // The element is detached first and reattached only if the field is now shown.
                // Because the list is cleared before the add, additionalInfo appears in it once.
                formElement.setPaymentDetials(HashMap())
                formElement.getAdantional().clear()
                if (!InputDateConfigs.isHidden(formElement.getOptions())) {
                    formElement.setPaymentDetials(paymentDetails)
                    if (!InputDateConfigs.isConfirmationHidden(formElement.getOptions()))
                        formElement.getAdantional().add(additionalInfo)
                    updateValidity(hasValidDate())
                    hiddenListener.onShown(this)
                } else {
                    updateValidity(true)
                    hiddenListener.onHidden(this)
                }
            }

            InputDateConfigs.getValid() -> updateValidity(hasValidDate())

            "output_format" -> {
                // The current text is not reformatted, only checked against the new pattern, so a
                // date typed in the old format can now count as invalid.
                if (InputDateConfigs.getOutputFormat(formElement.getOptions()).isNotEmpty()) {
                    val formatWithD = InputDateConfigs.getOutputFormat(formElement.getOptions())
                        .replace("D", "d").replace("Y", "y")
                    val formatter = SimpleDateFormat(formatWithD)
                    dateFormat = formatter
                    updateValidity(hasValidDate())
                }
            }

            "custom_date" -> {
                // The calendar takes the custom time in milliseconds and goes through
                // normalizeDate; the formatted result is then applied through setValue like any
                // other value.
                calendar.timeInMillis = InputDateConfigs.getCustomFieldValue(formElement.getOptions())
                calendar.normalizeDate()
                setValue(dateFormat.format(calendar.time))
            }
        }
    }
}
