/*
 * Shows one date field of a payment form as a tappable text view and keeps the form element's
 * value, validity, payment details and confirmation row in step with the date on screen.
 * Construction reads the element's options, picks the output format, shows either the configured
 * value or the placeholder, and registers the view as the element's update listener. A tap asks
 * the element's callback to pick a date, starting from the stored calendar time. Any new date text
 * goes through changeValue, which parses it, records year, month and day, and publishes it. update
 * reacts to one option key at a time, and changeValid publishes validity and sets the text colour.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.app.basemodule.extensions.dpToPx
import com.app.basemodule.extensions.toBeginDay
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.InputDateConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener
import uz.click.evo.ui.pay.OnRowUpdateListener

class InputDateView(

    context: Context,
    val formElement: FormElement,
    val hiddenListner: HiddenListener
) :

    TextView(context),
    UpdateListener {
    var onRowUpdateListener: OnRowUpdateListener? = null
    /**
     * These three are filled from the calendar on each successful parse and stay null until then;
     * monthOfYear is zero-based, as Calendar.MONTH returns it.
     */
    var year: Int? = null
    var monthOfYear: Int? = null
    var dayOfMonth: Int? = null

    /**
     * Row for the confirmation list; its value label tracks the current date text, and it is added
     * to formElement.adantional only while confirmation is not hidden.
     */
    val addiationalInfo = AdditionalInfo(
        context.getString(R.string.amount_sum),
        "",
        ElementType.INPUT_DATE,
        formElement.name
    )
    /**
     * Maps the element name to the date text; it is attached to formElement.paymentDetials while
     * the field is visible and replaced by an empty map while hidden.
     */
    val paymentDetails = HashMap<String, Any?>()
    /**
     * Starts at the current time, so the picker opens on today until a value or custom_date moves
     * it.
     */
    val calendar = Calendar.getInstance()
    var dateFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy")

    init {

        formElement.paymentDetials = paymentDetails
        if (!InputDateConfigs.isConfirmationHidden(formElement.options))
            formElement.adantional.add(addiationalInfo)
        val placeHolder = InputDateConfigs.getPlaceHolder(formElement.options)
        val hint = InputDateConfigs.getHint(formElement.options)
        val outputForm = InputDateConfigs.getOutputFormat(formElement.options)
        val value = InputDateConfigs.getValue(formElement.options)
        val isRequired = InputDateConfigs.isRequired(formElement.options)
        addiationalInfo.keyLabel = InputDateConfigs.getLabel(formElement.options)
        // The configured format uses upper-case day and year letters; SimpleDateFormat needs lower-case ones
        if (outputForm.isNotEmpty())
            // For example, "DD.MM.YYYY" becomes "dd.MM.yyyy"; all other pattern letters are left
            // unchanged.
            dateFormat = SimpleDateFormat(outputForm.replace("D", "d").replace("Y", "y"))



        changeValid(!isRequired)


        // Zero width plus a weight lets the fields of one row share its width in proportion to
        // formElement.weight.
        layoutParams =
            LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT
            ).apply {
                weight = formElement.weight
            }


        setPadding(context.dpToPx(6), 0, context.dpToPx(6), 0)
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        tag = formElement.name
        setBackground(null)
        typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            ResourcesCompat.getDrawable(resources, R.drawable.ic_calendar, null),
            null
        )
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.grey_a9_100_2
            )
        )
        // With no value the placeholder is shown in grey; changeValid(false) still publishes true
        // when the field is not required.
        if (value.isEmpty()) {
            text = placeHolder
            changeValid(false)
        } else {
            changeValue(value)
        }
        // The dp size is converted to pixels and set in pixel units, giving a 16dp text size.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dpToPx(16).toFloat())

        setOnClickListener {
            onRowUpdateListener?.onHintChanged(hint)
            // The picker starts from the calendar's time, which is the last parsed date or the
            // current time.
            formElement.callBackListener?.pickDate(calendar.timeInMillis)
        }
        formElement.updateListener = this
        // A hidden field gets an empty details map and no confirmation row, and it is forced valid
        // so it cannot block the form.
        if (!InputDateConfigs.isHidden(formElement.options)) {
            hiddenListner.visible(this)
        } else {
            formElement.paymentDetials = HashMap<String, Any?>()
            formElement.adantional.clear()
            changeValid(true)
            hiddenListner.gone(this)
        }
    }

    /**
     * Fails for any text that dateFormat cannot parse, including a placeholder that does not match
     * the pattern.
     */
    private fun isValid(): Boolean {
        try {
            dateFormat.parse(text.toString())
        } catch (pe: ParseException) {
            return false
        }
        return dateFormat.parse(text.toString()) != null
    }


    fun changeValue(value: String) {
        // Text that does not match dateFormat is ignored.
        val date: Date = try {
            dateFormat.parse(value)
        } catch (pe: ParseException) {
            null
        } ?: return
        // The calendar is stored so the next tap opens the picker on this date.
        calendar.time = date
        year = calendar.get(Calendar.YEAR)
        monthOfYear = calendar.get(Calendar.MONTH)
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        text = value
        // postValue delivers the value to observers asynchronously, on the main thread.
        formElement.value.postValue(value)
        paymentDetails.put(formElement.name, value)
        addiationalInfo.valueLabel = value
        changeValid(isValid())
    }


    /**
     * The colour follows the argument, but the published validity is chosen in this order: hidden
     * gives true, then an explicit valid option wins, then a required field uses the argument, and
     * otherwise true.
     */
    fun changeValid(isValid: Boolean) {
        setTextColor(
            ContextCompat.getColor(
                context,
                if (isValid) R.color.black_21_100
                else R.color.grey_a9_100_2

            )
        )
        if (InputDateConfigs.isHidden(formElement.options))
            formElement.valid.postValue(true)
        else {
            val stringValid = InputDateConfigs.isValid(formElement.options)
            if (stringValid != null)
                formElement.valid.postValue(stringValid)
            else if (InputDateConfigs.isRequired(formElement.options))
                formElement.valid.postValue(isValid)
            else
                formElement.valid.postValue(true)
        }
    }

    override fun update(updateOptionKey: String) {
        if (updateOptionKey == "value") {
            // An empty value clears the field: the placeholder is shown and the value, the payment
            // detail and the confirmation label are all removed.
            if (InputDateConfigs.getValue(formElement.options).isEmpty()) {
                text = InputDateConfigs.getPlaceHolder(formElement.options)
                formElement.value.postValue(null)
                paymentDetails.remove(formElement.name)
                addiationalInfo.valueLabel = ""
                changeValid(false)
            } else {
                changeValue(InputDateConfigs.getValue(formElement.options))
            }
        } else if (updateOptionKey == InputDateConfigs.label) {
            addiationalInfo.keyLabel = InputDateConfigs.getLabel(formElement.options)
        } else if (updateOptionKey == "placeholder") {
            // A placeholder change replaces the text only when no parseable date is currently
            // shown.
            if (!isValid()) {
                if (InputDateConfigs.getValue(formElement.options).isEmpty()) {
                    text = InputDateConfigs.getPlaceHolder(formElement.options)
                    changeValid(false)
                } else {
                    changeValue(InputDateConfigs.getValue(formElement.options))
                }
            }
        } else if (updateOptionKey == "hint") {
            onRowUpdateListener?.onHintChanged(InputDateConfigs.getHint(formElement.options))
        } else if (updateOptionKey == InputDateConfigs.required) {
            changeValid(isValid())
        } else if (updateOptionKey == InputDateConfigs.hidden) {
            // Both are reset first and re-attached only when visible, so repeated hidden updates
            // never add addiationalInfo twice.
            formElement.paymentDetials = HashMap<String, Any?>()
            formElement.adantional.clear()
            if (!InputDateConfigs.isHidden(formElement.options)) {
                formElement.paymentDetials = paymentDetails
                if (!InputDateConfigs.isConfirmationHidden(formElement.options))
                    formElement.adantional.add(addiationalInfo)
                changeValid(isValid())
                hiddenListner.visible(this)
            } else {
                changeValid(true)
                hiddenListner.gone(this)
            }
        } else if (updateOptionKey == InputDateConfigs.valid) {
            changeValid(isValid())
        } else if (updateOptionKey == "output_format") {
            // An empty format keeps the current one; the shown text is revalidated against the new
            // pattern, not reformatted.
            if (InputDateConfigs.getOutputFormat(formElement.options).isNotEmpty()) {
                dateFormat =
                    SimpleDateFormat(
                        InputDateConfigs.getOutputFormat(formElement.options).replace(
                            "D",
                            "d"
                        ).replace("Y", "y")
                    )
                changeValid(isValid())
            }
        } else if (updateOptionKey == "custom_date") {
            // The calendar takes the option's milliseconds and toBeginDay is applied; the result
            // is formatted with the current dateFormat, so changeValue's parse accepts it.
            calendar.timeInMillis =
                InputDateConfigs.getCustomFieldValue(formElement.options)
            calendar.toBeginDay()
            val stringValue = dateFormat.format(calendar.time)
            changeValue(stringValue)
        }
    }
}
