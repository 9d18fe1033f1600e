/*
 * Reads dropdown settings from a loosely typed options map and turns its item list into a tree of
 * ItemDropDown objects. getItems hands the raw "items" list to parseItem, which calls itself on
 * any nested "items" list and copies any "extra" map. The nesting of the result therefore mirrors
 * the input, with entries kept in their input order.
 */
package uz.click.evo.data.local.dto.pay

object DropDownConfigs : BaseConfigs() {
    const val value = "value"
    const val title = "title"
    const val items = "items"
    const val active = "active"
    const val placeholder = "placeholder"
    const val hint = "hint"

    fun getValue(options: Map<String, Any?>) = options[value]

    fun getHint(options: Map<String, Any?>) = options[hint] as String? ?: ""

    fun getPlaceHolder(options: Map<String, Any?>) = options[placeholder] as String? ?: ""

    /**
     * Each entry needs a String "title". "offline" defaults to true when it is absent or not a
     * Boolean, and "value" is stored without any cast.
     */
    private fun parseItem(allItems: List<Map<String, Any?>>): ArrayList<ItemDropDown> {
        val arrayString = ArrayList<ItemDropDown>()

        allItems.forEach {
            val item = ItemDropDown(
                value = it[value],
                supportOffline = it["offline"] as? Boolean ?: true,
                title = it[title] as String
            )

            if (it["items"] != null) {
                item.items = parseItem(it["items"] as List<Map<String, Any?>>)
            }

            if (it["extra"] != null) {
                // The copy rebuilds "extra" as a map keyed by String, so every key in the incoming
                // map must be a String.
                val newMap = HashMap<String, Any?>()
                (it["extra"] as Map<*, *>).entries.forEach { entries ->
                    newMap[entries.key as String] = entries.value
                }

                item.extra = newMap
            }

            arrayString.add(item)
        }

        return arrayString
    }

    fun getItems(options: Map<String, Any?>): List<ItemDropDown> = parseItem(
        allItems = ((options[items] as List<Map<String, Any?>>))
    )
}
