/*
 * Creates a weighted button for a form element, labelled by the action type read from its options
 * value: save, add-favourite and pay types use fixed strings, others use the text option. Clicking
 * posts the value captured at construction into formElement.value. The button registers as the
 * element's UpdateListener, and init calls update("") so text, click handling and visibility are
 * applied once before any real update.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.app.basemodule.extensions.dpToPx

import kotlin.Pair

import uz.click.evo.R
import uz.click.evo.data.local.dto.pay.ButtonActionTypes
import uz.click.evo.data.local.dto.pay.ButtonConfigs
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener
import uz.click.evo.utils.views.EvoButton

class FormButton(context: Context, val formElement: FormElement, val hiddenListner: HiddenListener): EvoButton(context) , UpdateListener {
    /**
     * Read once at construction; update re-reads the type for the label, but clicks still post
     * this value.
     */
    val value = ButtonConfigs.getValue(formElement.options)
    init {
        // Zero width plus weight lets several buttons share one row proportionally.
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)

        layoutParams.weight = formElement.weight
        this.layoutParams = layoutParams

        formElement.updateListener = this
        update("")
    }
    override fun update(updateOptionKey: String) {
        // Every update key reruns the full setup, including the click listener and visibility.
        val optionType = ButtonActionTypes.getByType(ButtonConfigs.getValue(formElement.options))
        val text = when(optionType){
            ButtonActionTypes.FAVORITE_SAVE, ButtonActionTypes.MY_HOME_ADD_SUBMIT, ButtonActionTypes.MY_HOME_EDIT_SUBMIT ->  context.getString(R.string.save)
            ButtonActionTypes.FAVORITE_ADD -> context.getString(R.string.add_favorite)
            ButtonActionTypes.OFFLINE -> context.getString(R.string.pay)
            else -> ButtonConfigs.getText(formElement.options)
        }
        val colors = Pair(ContextCompat.getColor(context,R.color.buttonDefaultStartColor),ContextCompat.getColor(context,R.color.buttonDefaultEndColor))
        val roundedDP = context.dpToPx(18)
        initial(roundedDP,text, colors.first, colors.second)

        setOnClickListener {
            formElement.value.postValue(value)
        }
        visibilityUpdate()
    }
    fun visibilityUpdate(){
        if (!ButtonConfigs.isHidden(formElement.options)) hiddenListner.visible(this)
        else hiddenListner.gone(this)
    }
}
