/*
 * Reads a table from an options map: a header list of strings, and rows turned into
 * InfoRecipeRowItem objects in input order.
 */
package uz.click.evo.data.local.dto.pay

object InfoRecipeConfigs : BaseConfigs() {
    private const val header = "header"
    private const val rows = "rows"

    /**
     * A missing or non-list header is caught and gives an empty list. The cast does not check the
     * element type.
     */
    fun getHeaders(options: Map<String, Any?>): List<String> = try {
        options[header] as List<String>
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * A missing or non-list rows value gives no rows. Each row that is present needs String name,
     * count and amount.
     */
    fun getRows(options: Map<String, Any?>): List<InfoRecipeRowItem> =
        parseRows(allRows = (options[rows] as? List<Map<String, Any?>> ?: emptyList()))

    private fun parseRows(allRows: List<Map<String, Any?>>): ArrayList<InfoRecipeRowItem> {
        val arrayRow = ArrayList<InfoRecipeRowItem>()

        allRows.forEach {
            arrayRow.add(
                InfoRecipeRowItem(
                    name = it["name"] as String,
                    count = it["count"] as String,
                    amount = it["amount"] as String
                )
            )
        }

        return arrayRow
    }

}
