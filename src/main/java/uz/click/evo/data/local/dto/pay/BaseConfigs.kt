/*
 * Shared readers for a loosely typed options map; each getter casts the keyed entry and
 * substitutes a default when it is absent.
 */
package uz.click.evo.data.local.dto.pay

open class BaseConfigs {
    val hidden = "hidden"
    val confirmationHidden = "confirmation_hidden"
    val label = "label"
    val required = "required"
    val valid = "valid"

    fun getLabel(options: Map<String, Any?>): String = options[label] as String? ?: ""

    fun isConfirmationHidden(options: Map<String, Any?>): Boolean =
        options[confirmationHidden] as Boolean? ?: false

    fun isHidden(options: Map<String, Any?>): Boolean = options[hidden] as Boolean? ?: false

    /**
     * A missing key counts as required, so fields are mandatory unless marked otherwise.
     */
    fun isRequired(options: Map<String, Any?>): Boolean = options[required] as Boolean? ?: true

    /**
     * Returns null when absent, so callers can tell unknown from invalid.
     */
    fun isValid(options: Map<String, Any?>): Boolean? = options[valid] as Boolean?
}
