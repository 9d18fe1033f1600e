package uz.click.evo.data.local.dto.promo

/**
 * The option of a FROM_HOME promo: the page its screen opens.
 */
data class FromHomeData(val url: String = "")
