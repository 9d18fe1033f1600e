/*
 * Builds a spinner for a dropdown form element, taking its entries from the passed list or else
 * from the element's options, and keeping only offline-capable entries when offline. Selections
 * are written into the FormElement (value, extraValue, valid), into an AdditionalInfo and into a
 * payment-details map attached to the element. The chosen item's nested items go to a Listener so
 * the caller can build child fields. A view built from options registers as the element's
 * UpdateListener and reapplies items, hidden state or label per update key, while HiddenListener
 * is told whether to show the view.
 */
package uz.click.evo.ui.pay.formview

import android.content.Context
import android.widget.LinearLayout

import uz.click.evo.data.local.dto.pay.AdditionalInfo
import uz.click.evo.data.local.dto.pay.DropDownConfigs
import uz.click.evo.data.local.dto.pay.ElementType
import uz.click.evo.data.local.dto.pay.ItemDropDown
import uz.click.evo.data.remote.response.services.form.FormElement
import uz.click.evo.data.remote.response.services.form.UpdateListener
import uz.click.evo.utils.views.EvoSpinner

class DropDownView(
    context: Context,
    val formElement: FormElement,
    val isOffline: Boolean,
    val listDropDown: List<ItemDropDown>?,
    val hiddenListner: HiddenListener? = null
) : EvoSpinner(context), UpdateListener{
    /**
     * Positions reported by the spinner index into this list, so it must match the titles last
     * passed to setSpinnerData.
     */
    var itemsDropDown : List<ItemDropDown>? = listDropDown
    /**
     * Label and value start empty; the label comes from the options and the value label from the
     * selection.
     */
    val addiationalInfo = AdditionalInfo("", "", ElementType.DROPDOWN_COMBOBOX, formElement.name)
    /**
     * Keyed by formElement.name and attached to the element only while it is not hidden.
     */
    val paymentDetails = HashMap<String, Any?>()
    var listener: Listener? = null
    /**
     * Remembered so that un-hiding the element restores the validity of the last selection.
     */
    private var lastValidState : Boolean = false

    init {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)


        // With no list passed, entries are parsed from the element's options.
        if (itemsDropDown == null) {
            itemsDropDown = DropDownConfigs.getItems(formElement.options)
        }
        if (isOffline) {
            itemsDropDown = itemsDropDown?.filter { it.supportOffline }
        }
        val value = DropDownConfigs.getValue(formElement.options)

        // Only an options-driven view registers for updates and uses the required flag and
        // placeholder; a view given a list gets a non-required spinner with just an optional
        // default.
        if (listDropDown == null) {
                formElement.updateListener = this
                // An empty list leaves the spinner without data.
                if (itemsDropDown!!.isNotEmpty()){
                    setSpinnerData(itemsDropDown!!.map { it.title },
                        DropDownConfigs.isRequired(formElement.options),
                        getDefaultValue(value.toString(), itemsDropDown!!)?.title ?: null,
                        DropDownConfigs.getPlaceHolder(formElement.options)
                    )
                }

        }else{
            if (listDropDown?.isNotEmpty() ?: false){
                // A default is passed only when the options value matches some entry.
                if(getDefaultValue(value.toString(), itemsDropDown!!)?.title != null){
                    setSpinnerData(itemsDropDown!!.map { it.title }, false,
                        getDefaultValue(value.toString(), itemsDropDown!!)?.title ?: null)
                }else{
                    setSpinnerData(itemsDropDown!!.map { it.title })
                }

            }

        }

        itemSelectedListener = (object : ItemSelectedListener {
            override fun onItemChosen(position: Int) {

                // A real choice marks the field valid and clears or replaces any child fields with
                // this item's nested items.
                lastValidState = true
                changeValid(true)
                changeValue(itemsDropDown?.get(position))
                listener?.childElements(itemsDropDown!!.get(position).items, this@DropDownView)


            }

            // Choosing the placeholder clears the value and removes child fields; validity is only
            // lowered for a visible element.
            override fun onPlaceholderChosen() {
                lastValidState = false
                if (!DropDownConfigs.isHidden(formElement.options)) {
                    changeValid(false)
                }
                changeValue(null)
                listener?.childElements(null, this@DropDownView)


            }

        })

        // Cleared first so this element's confirmation list holds at most this one entry.
        formElement.adantional.clear()
        if (!DropDownConfigs.isHidden(formElement.options)) {
            changeValid(lastValidState)
            if (!DropDownConfigs.isConfirmationHidden(formElement.options)) formElement.adantional.add(
                addiationalInfo
            )
            formElement.paymentDetials = paymentDetails
            hiddenListner?.visible(this)
        }else{
            changeValid(true)
            hiddenListner?.gone(this)
        }

        addiationalInfo.keyLabel = DropDownConfigs.getLabel(formElement.options)

        // Runs last, so a visible, required element without an explicit validity option starts
        // invalid; a non-required one starts valid.
        changeValid(!DropDownConfigs.isRequired(formElement.options))

    }

    // Matches a leaf item by value; a parent item matches when any of its nested items does
    private fun getDefaultValue(defValue: String, items: List<ItemDropDown>): ItemDropDown?{
        // Example: with A (value 1) and B holding child C (value 2), defValue "2" skips A,
        // recurses into B, finds C and returns B, so the top-level title is chosen.
        for (item in items){
            if((item.items.isNullOrEmpty() && item.value.toString() == defValue) || (!item.items.isNullOrEmpty() && getDefaultValue(defValue, item.items!!) != null)){
                return item
            }
        }
        return null
    }

    override fun update(updateOptionKey: String) {
        when (updateOptionKey) {
            "items", "placeholder", DropDownConfigs.required, "value" -> {
                // Same parsing and offline filtering as in init, so positions stay consistent
                // after an update.
                itemsDropDown = DropDownConfigs.getItems(formElement.options )
                if (isOffline) {
                    itemsDropDown = itemsDropDown?.filter { it.supportOffline }
                }
                setSpinnerData(itemsDropDown!!.map { it.title },
                    DropDownConfigs.isRequired(formElement.options),
                    getDefaultValue(DropDownConfigs.getValue(formElement.options).toString(), itemsDropDown!!)?.title ?: null,
                    DropDownConfigs.getPlaceHolder(formElement.options)
                )


            }
            DropDownConfigs.hidden -> {

                // Child fields are dropped before visibility is reapplied.
                listener?.childElements(null, this)
                formElement.adantional.clear()
                // Detached with an empty map and re-attached below only when visible.
                formElement.paymentDetials = hashMapOf()
                if (!DropDownConfigs.isHidden(formElement.options)) {
                    changeValid(lastValidState)

                    if (!DropDownConfigs.isConfirmationHidden(formElement.options)) formElement.adantional.add(
                        addiationalInfo
                    )
                    formElement.paymentDetials = paymentDetails
                    hiddenListner?.visible(this)
                }else{
                    changeValid(true)
                    hiddenListner?.gone(this)
                }
            }

            DropDownConfigs.label -> {
                addiationalInfo.keyLabel = DropDownConfigs.getLabel(formElement.options)
            }
            "title", "active" -> {

            }
            "hint" -> {

            }
        }
    }

    /**
     * A null item posts a null value, empties the value label and stores null under the element's
     * name rather than removing the key.
     */
    fun changeValue(item: ItemDropDown?) {


        formElement.value.postValue(item?.value)
        formElement.extraValue = item?.extra

        addiationalInfo.valueLabel = item?.title ?: ""
        paymentDetails.put(formElement.name, item?.value)
    }

    /**
     * Priority: hidden means valid; an explicit validity option wins next; otherwise a required
     * field uses isValid and a non-required one is always valid.
     */
    fun changeValid(isValid: Boolean) {
        if (DropDownConfigs.isHidden(formElement.options)) formElement.valid.postValue(true)
        else{
            if(DropDownConfigs.isValid(formElement.options) != null) formElement.valid.postValue(DropDownConfigs.isValid(formElement.options))
            else{
                if( DropDownConfigs.isRequired(formElement.options)) formElement.valid.postValue(isValid)
                else formElement.valid.postValue(true)
            }
        }
    }

    /**
     * Receives the nested items of the chosen entry, or null when the selection is cleared or the
     * element's hidden state changes.
     */
    interface Listener {
        fun childElements(items: List<ItemDropDown>?, view: DropDownView)
    }

}
