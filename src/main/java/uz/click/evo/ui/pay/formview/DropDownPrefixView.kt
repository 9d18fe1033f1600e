/*
 * Shows a spinner of prefix values for one FormElement and binds the chosen value back to that
 * element. The init block sizes the view, loads items from the element's options, drops those
 * without offline support when offline, and preselects the item that matches the configured value.
 * Each choice flows through changeValue into the element's value, the shared AdditionalInfo label
 * and the paymentDetails map. Option changes arrive through update(), which the element calls
 * because the view sets itself as its updateListener.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.app.basemodule.extensions.dpToPx
import java.util.HashMap
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.DropDownPrefixsConfigs
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.ItemDropDownPrefix
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener
import uz.click.evo.utils.views.EvoSpinner

class DropDownPrefixView(
    context: Context,
    val formElement: FormElement,
    val isOffline: Boolean,
    val hiddenListner: HiddenListener? = null
) : EvoSpinner(context), UpdateListener {

    var itemsPrefix: List<ItemDropDownPrefix> = listOf()
    val addiationalInfo = AdditionalInfo("", "", ElementType.DROPDOWN_PREFIX,formElement.name)
    val paymentDetails = HashMap<String, Any?>()

    init {
        (imageView.layoutParams as FrameLayout.LayoutParams).apply {
            width = context.dpToPx(20)
            height = context.dpToPx(20)
            marginEnd = context.dpToPx(5)
        }

        // Zero width with a weight makes the view take its share of a horizontal LinearLayout by
        // formElement.weight.
        this@DropDownPrefixView.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT
        ).apply {
            weight = formElement.weight
        }

        itemsPrefix = DropDownPrefixsConfigs.getItems(formElement.options)

        itemSelectedListener = object : ItemSelectedListener {
            override fun onItemChosen(position: Int) {
                // Any pick marks the element valid before its value is pushed.
                formElement.valid.postValue(true)
                changeValue(itemsPrefix[position])
            }

            override fun onPlaceholderChosen() {}

        }

        formElement.updateListener = this

        // The list is read again and filtered here, and this result replaces the earlier one as
        // the spinner's data.
        itemsPrefix = DropDownPrefixsConfigs.getItems(formElement.options)

        if (isOffline) {
            itemsPrefix = itemsPrefix.filter { it.supportOffline }
        }

        val value = DropDownPrefixsConfigs.getValue(formElement.options)

        val prefix = itemsPrefix.find { it.value == value }

        // The preselected value is passed only when a filtered item matches the configured value.
        // Otherwise the spinner gets just the list.
        if (prefix?.value == null) {
            setSpinnerData(itemsPrefix.map { it.value })
        } else {
            setSpinnerData(itemsPrefix.map { it.value }, false, prefix.value)
        }

        addiationalInfo.keyLabel = DropDownPrefixsConfigs.getLabel(formElement.options)

        // The element is marked valid whether hidden or not. Only a visible element exposes its
        // AdditionalInfo and the paymentDetails map.
        if (!DropDownPrefixsConfigs.isHidden(formElement.options)) {
            formElement.valid.postValue(true)
            if (!DropDownPrefixsConfigs.isConfirmationHidden(formElement.options)) {
                formElement.adantional.add(addiationalInfo)
            }
            // The same map object is assigned, so later writes in changeValue reach formElement
            // without another assignment.
            formElement.paymentDetials = paymentDetails
            hiddenListner?.visible(this@DropDownPrefixView)
        } else {
            formElement.valid.postValue(true)
            hiddenListner?.gone(this@DropDownPrefixView)
        }

    }

    fun changeValue(item: ItemDropDownPrefix?) {
        val hidden = DropDownPrefixsConfigs.isHidden(formElement.options)
        // A hidden element posts null as its value, but the chosen value is still written to the
        // label and paymentDetails.
        if (!hidden) {
            formElement.value.postValue(item?.value)
        } else {
            formElement.value.postValue(null)
        }

        addiationalInfo.valueLabel = item?.value ?: ""
        paymentDetails[formElement.name] = item?.value
    }

    override fun update(updateOptionKey: String) {
        when (updateOptionKey) {
            DropDownPrefixsConfigs.label -> {
                addiationalInfo.keyLabel =
                    DropDownPrefixsConfigs.getLabel(formElement.options)
            }

            DropDownPrefixsConfigs.required -> {
            }

            DropDownPrefixsConfigs.hidden -> {
                // This clears every AdditionalInfo entry on the element, not only this view's
                // entry, and detaches the old map before visibility is applied again.
                formElement.adantional.clear()
                formElement.paymentDetials = HashMap()
                if (!DropDownPrefixsConfigs.isHidden(formElement.options)) {
                    formElement.valid.postValue(true)
                    if (!DropDownPrefixsConfigs.isConfirmationHidden(formElement.options)) {
                        formElement.adantional.add(addiationalInfo)
                    }
                    formElement.paymentDetials = paymentDetails
                    hiddenListner?.visible(this@DropDownPrefixView)
                } else {
                    formElement.valid.postValue(true)
                    hiddenListner?.gone(this@DropDownPrefixView)
                }
            }

            "items" -> {
                itemsPrefix = DropDownPrefixsConfigs.getItems(formElement.options)
                if (isOffline) {
                    itemsPrefix = itemsPrefix.filter { it.supportOffline }
                }
                val value = DropDownPrefixsConfigs.getValue(formElement.options)
                val prefix = itemsPrefix.find { it.value == value }

                if (prefix?.value == null) {
                    setSpinnerData(itemsPrefix.map { it.value })
                } else {
                    setSpinnerData(itemsPrefix.map { it.value }, false, prefix.value)
                }
            }

        }
    }


}
