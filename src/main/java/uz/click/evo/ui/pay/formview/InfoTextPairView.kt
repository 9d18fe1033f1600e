/*
 * Shows one form element as a horizontal row with a text label and a text value read from the
 * element's options, the same layout as the amount row but with no calculation. The constructor
 * builds both text views, marks the element valid, posts its value, registers itself as the update
 * listener and renders once. Each update refreshes the texts and writes the value into the shared
 * paymentDetails map under the element's name. It also puts one reused AdditionalInfo into
 * formElement.adantional as the only confirmation row, unless confirmation is hidden, and tells
 * the HiddenListener whether the row is visible or gone.
 */
package uz.click.evo.ui.pay.formview

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.app.basemodule.extensions.dpToPx

import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.InfoPairStyles
import uz.click.evo.data.local.dto.pay.InfoPairTextConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener

@SuppressLint("ViewConstructor")
class InfoTextPairView(context: Context, val formElement: FormElement, val hiddenListner: HiddenListener) :
    LinearLayout(context),
    UpdateListener {

    lateinit var keyTextView: TextView
    lateinit var valueTextView: TextView
    /**
     * One instance is reused on every update, and its labels are changed in place. It starts with
     * empty labels and gets real ones on the first update.
     */
    val addiationalInfo = AdditionalInfo("", "", ElementType.INFO_PAIR_TEXT, formElement.name)

    /**
     * Assigned to formElement.paymentDetials in init. It only ever holds the entry under the
     * element's name, which each update overwrites.
     */
    val paymentDetails = HashMap<String, Any?>()

    init {
        formElement.paymentDetials = paymentDetails
        orientation = HORIZONTAL
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        setPadding(context.dpToPx(16), 0, context.dpToPx(16), 0)

        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        keyTextView = TextView(context)
        // The texts set in init are written again by the update call at the end of init.
        keyTextView.text = InfoPairTextConfigs.getLabel(formElement.options)
        keyTextView.gravity = Gravity.START
        keyTextView.setTextColor(ResourcesCompat.getColor(context.resources, R.color.black_21_100, null))
        keyTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        keyTextView.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular)
        var layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 50f
        layoutParams.marginEnd = context.dpToPx(20)
        keyTextView.layoutParams = layoutParams
        addView(keyTextView)

        valueTextView = TextView(context)
        valueTextView.text = InfoPairTextConfigs.getValue(formElement.options)
        valueTextView.gravity = Gravity.END
        valueTextView.setTextColor(ResourcesCompat.getColor(context.resources, R.color.black_21_100, null))
        // BOLD gives the value 18dp text and NORMAL gives 14dp. Any other style keeps the
        // TextView's default size.
        when (InfoPairTextConfigs.getStyle(formElement.options)) {
            InfoPairStyles.NORMAL -> valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            InfoPairStyles.BOLD -> valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            else -> {}
        }
        valueTextView.typeface = ResourcesCompat.getFont(context, R.font.circe_rounded_regular_bold)
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 50f
        valueTextView.layoutParams = layoutParams
        addView(valueTextView)

        // The value is fixed by the options, so the element is valid immediately. postValue
        // delivers it to LiveData asynchronously.
        formElement.valid.postValue(true)
        formElement.value.postValue(InfoPairTextConfigs.getValue(formElement.options))
        formElement.updateListener = this

        update("")
    }

    /**
     * The key argument is ignored. Label and value are always re-read from the options.
     */
    override fun update(updateOptionKey: String) {
        keyTextView.text = InfoPairTextConfigs.getLabel(formElement.options)
        valueTextView.text = InfoPairTextConfigs.getValue(formElement.options)
        // Clearing first keeps at most one confirmation row in the list, however many times update
        // runs.
        formElement.adantional.clear()
        if (!InfoPairTextConfigs.isHidden(formElement.options)) {
            paymentDetails[formElement.name] = InfoPairTextConfigs.getValue(formElement.options)
            if (!InfoPairTextConfigs.isConfirmationHidden(formElement.options)) {
                // The object is added before its labels are set below. Because the same instance
                // is used on every pass, the entry carries the refreshed label and value once
                // update returns.
                formElement.adantional.add(addiationalInfo)
            }
            addiationalInfo.keyLabel = InfoPairTextConfigs.getLabel(formElement.options)
            addiationalInfo.valueLabel = InfoPairTextConfigs.getValue(formElement.options)
            hiddenListner.visible(this)
        } else {
            // A hidden element still writes its value to paymentDetails. Only the confirmation row
            // and the visible state are dropped.
            paymentDetails[formElement.name] = InfoPairTextConfigs.getValue(formElement.options)
            formElement.adantional.clear()
            hiddenListner.gone(this)
        }
    }
}
