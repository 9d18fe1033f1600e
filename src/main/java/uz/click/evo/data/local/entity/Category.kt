/*
 * Holds one category record in a given language; every field is mutable and has a default, so an
 * instance can be built empty and then filled in. The language defaults to the Russian key.
 */
package uz.click.evo.data.local.entity

import uz.myid.android.sdk.BannerAdvertisementEntity
import uz.myid.android.sdk.Language

data class Category(
        var id: Int = 0,
        var categoryId: Int = 0,
        var image: String? = "",
        var name: String = "",
        var priority: Int = 0,
        var status: Int = 0,
        var lang: String = Language.RUSSIAN.key,
        var topCategoryName: String? = null,

        var bgImage: String? = null,

        var order: Int? = null,

        var myHome: Boolean? = null,

        var advertisementEntity: BannerAdvertisementEntity? = null
)
