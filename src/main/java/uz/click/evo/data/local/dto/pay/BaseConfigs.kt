package uz.click.evo.data.local.dto.pay

open class BaseConfigs {
    val hidden = "hidden"
    val confirmationHidden = "confirmation_hidden"
    val label = "label"
    val required = "required"
    val valid = "valid"

    fun getLabel(options: HashMap<String, Any>): String = options[label] as String? ?: ""

    fun isConfirmationHidden(options: HashMap<String, Any>): Boolean =
        options[confirmationHidden] as Boolean? ?: false

    fun isHidden(options: HashMap<String, Any>): Boolean = options[hidden] as Boolean? ?: false

    /**
     * Unlike the other flags, a missing required key means true.
     */
    fun isRequired(options: HashMap<String, Any>): Boolean = options[required] as Boolean? ?: true

    /**
     * Returns null when the key is absent, so callers can tell unset from false.
     */
    fun isValid(options: HashMap<String, Any>): Boolean? = options[valid] as Boolean?
}
