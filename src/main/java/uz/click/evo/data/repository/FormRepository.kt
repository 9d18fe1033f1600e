/*
 * Declares storage of autocomplete hints per service and field, covering reading, updating and
 * deletion.
 */
package uz.click.evo.data.repository

import uz.click.evo.data.local.entity.AutoCompleteHint

interface FormRepository {
    fun getHints(serviceId: Int, fieldName: String): List<AutoCompleteHint>
    fun updateHint(autoCompleteHint: AutoCompleteHint)
    fun deleteHint(serviceId: Int, fieldName: String, hint: String)
}
