/*
 * Reads a table's header labels and rows from an options map, turning each row map into an
 * InfoRecipeRowItem.
 */
package uz.click.evo.ui.pay.model

import com.google.gson.internal.LinkedTreeMap
import java.util.HashMap

object InfoRecipeConfigs : BaseConfigs() {
    fun getHeaders(options: HashMap<String, Any>): List<String> {
        return (options[header] as? List<String>) ?: listOf()
    }

    fun getRows(options: HashMap<String, Any>): List<InfoRecipeRowItem> {
        // The safe cast only checks for a List, so a missing key gives no rows, but a row lacking
        // a string name, count or amount throws.
        return ((options[rows] as? List<LinkedTreeMap<String, Any>>) ?: listOf()).map {
            val name = it["name"] as String
            val count = it["count"] as String
            val amount = it["amount"] as String

            InfoRecipeRowItem(
                name,
                count,
                amount
            )
        }
    }

    private const val header = "header"
    private const val rows = "rows"
}
