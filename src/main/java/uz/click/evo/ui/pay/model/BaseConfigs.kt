/*
 * Reads shared flags from an element's options map by fixed keys, with fallbacks when absent:
 * hidden false, label empty, required true. A present value of another type throws
 * ClassCastException.
 */
package uz.click.evo.ui.pay.model

import java.util.HashMap

open class BaseConfigs {
    val hidden = "hidden"
    val label = "label"
    val required = "required"
    val valid = "valid"


    fun isHidden(options:HashMap<String, Any>) : Boolean {
        return options[hidden] as Boolean? ?: false
    }

    fun getLabel(options:HashMap<String, Any>) : String {
        return options[label] as String? ?: ""
    }

    fun isRequired(options:HashMap<String, Any>) : Boolean {
        return options[required] as Boolean? ?: true
    }

    /**
     * Has no fallback, so null means the options carry no validity at all, as distinct from false.
     */
    fun isValid(options:HashMap<String, Any>) : Boolean? {
        return options[valid] as Boolean?
    }
}
