package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Category

data class CategoryResponse(
    @t3d(name = "id")
    var id: Int = 0,
    @t3d(name = "image")
    var image: String = "",
    @t3d(name = "name")
    var name: String = "",
    @t3d(name = "priority")
    var priority: Int = 0,
    @t3d(name = "status")
    var status: Int = 0,
    @t3d(name = "topCategoryName")
    var topCategoryName: String? = null,
    @t3d(name = "bg_image")
    var bgImage: String? = null,
    @t3d(name = "order")
    var order: Int? = null,
    @t3d(name = "advertisement")
    var advertisement: Advertisement? = null
) {
    /**
     * myHome is stored only when true. False becomes null, so the entity never holds false there.
     * The first argument is always 0, and the lang passed in is stored on the row.
     */
    fun toLocalParse(myHome: Boolean, lang: String): Category {
        return Category(
            0,
            id,
            image,
            name,
            priority,
            status,
            lang,
            topCategoryName,
            bgImage,
            order,
            if (myHome) myHome else null,
            advertisement?.let { AdvertisementMapper.toEntity(it) }
        )
    }
}
