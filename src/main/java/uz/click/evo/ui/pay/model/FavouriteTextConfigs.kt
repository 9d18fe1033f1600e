/*
 * Reads the text value from a form element's options, defaulting to empty.
 */
package uz.click.evo.ui.pay.model

import java.util.HashMap

object FavouriteTextConfigs {
    fun getValue(options: HashMap<String, Any>): String {
        return options["value"] as String? ?: ""
    }

    private const val value = "value"
}
