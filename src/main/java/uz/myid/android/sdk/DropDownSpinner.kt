/*
 * Shows a form element's choices in a spinner and writes the chosen entry back into the
 * FormElement: its value, extraValue, a confirmation AdditionalInfo and a payment-details map
 * keyed by the element name. Items come from the supplied list or, when that is null, from the
 * element's options. In the second case the view also registers as the element's UpdateListener
 * and rebuilds itself in update(key). With offlineOnly, items without supportOffline are dropped.
 * Validity, the hidden state and the HiddenListener callbacks are all driven by DropDownConfigs
 * reads of the options.
 */
package uz.myid.android.sdk

import uz.click.evo.ui.pay.formview.HiddenListener

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.LinearLayout
import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.DropDownConfigs
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.ItemDropDown
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener
import uz.click.evo.utils.views.EvoSpinner

/**
 * The lint check is suppressed because the view only has this custom constructor, so it cannot be
 * inflated from XML.
 */
@SuppressLint("ViewConstructor")
class DropDownSpinner @JvmOverloads constructor(
        context: Context,
        val formElement: FormElement,
        val offlineOnly: Boolean,
        val listDropDown: List<ItemDropDown>?,
        val hiddenListner: HiddenListener? = null,
        val value: String? = null
) : EvoSpinner(context), UpdateListener {
    /**
     * Receives the chosen item's nested items and its value as a string key, or null and no key
     * when the placeholder is chosen or the hidden flag changes.
     */
    interface ItemSelectionListener {
        fun onItemSelected(item: List<ItemDropDown>?, spinner: DropDownSpinner, key:String? = null)
    }

    var itemsDropDown: List<ItemDropDown>? = listDropDown
    var listener: ItemSelectionListener? = null
    /**
     * Both labels start empty; keyLabel is filled at the end of init and valueLabel by selectItem.
     */
    val additionalInfo = AdditionalInfo("", "", ElementType.DROPDOWN_COMBOBOX, formElement.name)
    /**
     * Holds one entry under formElement.name and is handed to formElement.paymentDetials while the
     * element is shown.
     */
    val paymentDetails = HashMap<String, Any?>()
    /**
     * True only while a real item, not the placeholder, is chosen; update reuses it when the
     * hidden flag flips back to shown.
     */
    private var selected = false


    init {
        accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // For example, name "region" with value "5" gives "region-5"; a null or empty
                // value gives just "region".
                info.viewIdResourceName = formElement.name + (if (value.isNullOrEmpty()) "" else "-" + value)
            }
        }
        layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if(itemsDropDown == null) itemsDropDown = DropDownConfigs.getItems(formElement.options)
        if (offlineOnly) {
            itemsDropDown = itemsDropDown?.filter { it.supportOffline }
        }

        val selectedValue = DropDownConfigs.getValue(formElement.options)
        // Only a spinner built from options listens for updates; a supplied list is never
        // reloaded, and an empty supplied list sets no data at all.
        if (listDropDown == null) {
            formElement.updateListener = this
            if (itemsDropDown!!.isNotEmpty()) {
                setSpinnerData(
                    titles = itemsDropDown!!.map { it.title },
                    required = DropDownConfigs.isRequired(formElement.options),
                    selectedValue = findItem("${selectedValue}", itemsDropDown!!)?.title,
                    placeholder = DropDownConfigs.getPlaceHolder(formElement.options)
                )
            }
        } else if (listDropDown.isNotEmpty()) {
            // With a supplied list no required flag or placeholder is passed, and the preset value
            // is applied only if findItem locates it.
            if (findItem("${selectedValue}", itemsDropDown!!)?.title != null) {
                setSpinnerData(
                    titles = itemsDropDown!!.map { it.title },
                    selectedValue = findItem("${selectedValue}", itemsDropDown!!)?.title,
                )
            } else {
                setSpinnerData(
                    titles = itemsDropDown!!.map { it.title })
            }
        }
        setItemSelectedListener(object : ItemSelectedListener {
            override fun onItemChosen(i: Int) {
                selected = true
                updateValidity(true)
                val item = itemsDropDown?.get(i)
                selectItem(item)
                // Forwards the item's nested items so a dependent view can be filled from them.
                listener?.onItemSelected(item!!.items, this@DropDownSpinner, item.value.toString())
            }

            override fun onPlaceholderChosen() {
                selected = false
                // A hidden field picking the placeholder does not turn invalid.
                if(!DropDownConfigs.isHidden(formElement.options))
                    updateValidity(false)
                selectItem(null)
                listener?.onItemSelected(null, this@DropDownSpinner)
            }
        })
        // Cleared first so that additionalInfo is added at most once.
        formElement.adantional.clear()
        if (!DropDownConfigs.isHidden(formElement.options)) {
            updateValidity(selected)
            if (!DropDownConfigs.isConfirmationHidden(formElement.options)) {
                formElement.adantional.add(additionalInfo)
            }
            formElement.paymentDetials = paymentDetails
            hiddenListner?.onShown(this)
        } else {
            updateValidity(true)
            hiddenListner?.onHidden(this)
        }
        additionalInfo.keyLabel = DropDownConfigs.getLabel(formElement.options)
        // This last call sets the starting validity: a visible, required field without a manual
        // isValid option starts invalid, whatever the earlier call in this block set.
        updateValidity(!DropDownConfigs.isRequired(formElement.options))
    }

    fun selectItem(item: ItemDropDown?) {
        formElement.value.value = item?.value
        formElement.extraValue = item?.extra
        additionalInfo.valueLabel = item?.title ?: ""
        paymentDetails[formElement.name] = item?.value
    }

    /**
     * Precedence: hidden is always valid, then an explicit isValid option wins, then required
     * fields take isValid and optional ones are valid.
     */
    fun updateValidity(isValid: Boolean) {
        if (DropDownConfigs.isHidden(formElement.options)) {
            formElement.valid.value = true
            return
        }
        val manualValid = DropDownConfigs.isValid(formElement.options)
        if (manualValid != null) {
            formElement.valid.value = manualValid
            return
        }
        formElement.valid.value = if (DropDownConfigs.isRequired(formElement.options)) isValid else true
    }

    /**
     * Returns the top-level item whose own value matches, or that holds a match at any depth below
     * it. An item with non-empty children is never matched by its own value: for A(value 1,
     * children [B(value 2)]), "2" returns A but "1" returns null. Values compare as strings, so a
     * null item value matches "null".
     */
    fun findItem(value: String?, items: List<ItemDropDown>): ItemDropDown? {
        return items.find {
            if (it.items != null && !it.items!!.isEmpty() || "${it.value}" != value) {
                it.items != null && !it.items!!.isEmpty() && findItem(value, it.items!!) != null
            } else {
                true
            }
        }
    }

    /**
     * Item, placeholder, required and value changes rebuild the list, the hidden key re-runs the
     * show/hide logic from init, the label key refreshes keyLabel, and other keys are ignored.
     */
    override fun update(key: String?) {
        if (key == "items" || key == "placeholder" || key == DropDownConfigs.required || key == "value") {
            itemsDropDown = DropDownConfigs.getItems(formElement.options)
            if (offlineOnly) {
                itemsDropDown = itemsDropDown?.filter { it.supportOffline }
            }
            // Unlike in init, this runs even when the filtered list is empty.
            setSpinnerData(
                    titles = itemsDropDown!!.map { it.title },
                    required = DropDownConfigs.isRequired(formElement.options),
                    selectedValue = findItem("${DropDownConfigs.getValue(formElement.options)}", itemsDropDown!!)?.title,
                    placeholder = DropDownConfigs.getPlaceHolder(formElement.options),
            )
        } else if (key == DropDownConfigs.hidden) {
            // Tells the listener that nothing is selected, so dependents reset before the
            // visibility is applied again.
            listener?.onItemSelected(null, this)
            formElement.adantional.clear()
            // A fresh map detaches the details first; they are attached again only if the element
            // is shown.
            formElement.paymentDetials = HashMap()
            if (!DropDownConfigs.isHidden(formElement.options)) {
                updateValidity(selected)
                if (!DropDownConfigs.isConfirmationHidden(formElement.options)) {
                    formElement.adantional.add(additionalInfo)
                }
                formElement.paymentDetials = paymentDetails
                hiddenListner?.onShown(this)
            } else {
                updateValidity(true)
                hiddenListner?.onHidden(this)
            }
        } else if (key == DropDownConfigs.label) {
            additionalInfo.keyLabel = DropDownConfigs.getLabel(formElement.options)
        } else if (key == "title") {
            // no effect on this view
        } else if (key == "active") {
            // no effect on this view
        } else if (key == "hint") {
            // no effect on this view
        }
    }
}
