/*
 * Holds an ads section's optional title and language under a string id.
 */
package uz.click.evo.data.local.entity.myhome

data class MyHomeAdsSectionEntity(
    val id: String,
    val title: String?,
    val lang: String
) {
    companion object {
        fun createId(lang: String, isWidget: Boolean): String {
            // For example, lang "ru" with isWidget true gives "ru_true".
            return "${lang}_$isWidget"
        }
    }
}
