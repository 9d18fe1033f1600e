/*
 * Banner holding an image string and a URL, both defaulting to empty.
 */
package uz.click.evo.data.local.dto.promo

data class BannerData(val image: String = "", val url: String = "")
