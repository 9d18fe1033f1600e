/*
 * Operations the pay form uses to update or delete stored autocomplete hints.
 */
package uz.click.evo.ui.pay.form

import uz.click.evo.data.local.entity.AutoCompleteHint

interface FormInteractor {

    fun updateHint(autoCompleteHint: AutoCompleteHint)
    fun deleteHint(serviceId: Int, fieldName: String, hint: String)

}
