/*
 * Ordered, language-tagged ad entry; only id has a default, 0L, and the other fields are required.
 */
package uz.click.evo.data.local.entity.myhome

data class MyHomeAdsEntity(
    val id: Long = 0L,
    val order: Long,
    val link: String,
    val image: String,
    val title: String,
    val description: String,
    val lang: String,
    val isWidget: Boolean,
    val ownerSectionId: String
)
