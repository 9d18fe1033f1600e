/*
 * Turns the "items" list in a prefix dropdown's options map into ItemDropDownPrefix objects, one
 * for each entry, in input order.
 */
package uz.click.evo.data.local.dto.pay

object DropDownPrefixsConfigs : BaseConfigs() {
    const val value = "value"
    const val items = "items"

    fun getValue(options: Map<String, Any?>) = options[value]

    /**
     * Unlike DropDownConfigs, entries here are flat. Each needs a String "value", and "offline"
     * defaults to true when missing or not a Boolean.
     */
    private fun parseItem(allItems: List<Map<String, Any?>>): ArrayList<ItemDropDownPrefix> {
        val arrayString = ArrayList<ItemDropDownPrefix>()

        allItems.forEach {
            val item = ItemDropDownPrefix(
                value = it[value] as String,
                supportOffline = it["offline"] as? Boolean ?: true
            )
            arrayString.add(item)
        }

        return arrayString
    }

    fun getItems(options: Map<String, Any?>): List<ItemDropDownPrefix> = parseItem(
        allItems = ((options[items] as List<Map<String, Any?>>))
    )
}
