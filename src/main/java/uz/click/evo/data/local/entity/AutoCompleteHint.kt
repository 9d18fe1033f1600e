/*
 * Holds a hint string for a service field, with an integer priority.
 */
package uz.click.evo.data.local.entity

data class AutoCompleteHint(
    var id: Long = 0,
    var serviceId: Int = 0,
    var fieldName: String = "",
    var hint: String = "",
    var priority: Int = 0
)
