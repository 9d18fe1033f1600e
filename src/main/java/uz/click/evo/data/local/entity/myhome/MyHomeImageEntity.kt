/*
 * Pairs an image string with its numeric imageId; id defaults to zero.
 */
package uz.click.evo.data.local.entity.myhome

data class MyHomeImageEntity(
    val id: Long = 0,
    val image: String,
    val imageId: Long
)
