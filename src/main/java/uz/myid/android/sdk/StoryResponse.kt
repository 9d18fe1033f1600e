/*
 * Holds one story item decoded by Moshi from a news JSON object and converts it to the local Story
 * entity. Each property is bound to a snake_case key through @field:Json, and every property has a
 * default, so the class can be built with no arguments.
 */
package uz.myid.android.sdk

import com.squareup.moshi.Json

import uz.click.evo.data.local.entity.Story

/**
 * Several nullable strings default to empty rather than null, so readers must handle both: an
 * explicit JSON null sets null, while the default stays an empty string. Numeric fields default to
 * zero, so an id or time of zero can mean the value was never set.
 */
data class StoryResponse(
    @field:Json(name = "news_id") var id: Long = 0,
    @field:Json(name = "news_image") var imageUrl: String? = null,
    @field:Json(name = "news_thumbnail") var imageThumbnailUrl: String? = null,
    @field:Json(name = "promo_image") var promoImageUrl: String? = null,
    @field:Json(name = "datetime") var publishedTime: Long = 0,
    @field:Json(name = "likes_count") var likes: Int = 0,
    @field:Json(name = "like_status") var likeStatus: Int = 0,
    @field:Json(name = "views_count") var views: Int = 0,
    @field:Json(name = "news_title") var title: String = "",
    @field:Json(name = "news_content") var textContent: String = "",
    @field:Json(name = "url") var url: String? = "",
    @field:Json(name = "url_text") var urlText: String? = "",
    @field:Json(name = "news_content_short") var shortContent: String? = "",
    @field:Json(name = "action") var action: String? = "",
    @field:Json(name = "type") var type: String? = "",
    @field:Json(name = "style") var style: String? = ""
) {
    /**
     * Copies every field one-to-one into Story with no conversion; ids keep their
     * name.
     */
    fun wrapFromResponse() = Story(
        id = id,
        imageUrl = imageUrl,
        publishedTime = publishedTime,
        likes = likes,
        likeStatus = likeStatus,
        views = views,
        title = title,
        textContent = textContent,
        url = url,
        urlText = urlText,
        shortContent = shortContent,
        action = action,
        imageThumbnailUrl = imageThumbnailUrl,
        promoImageUrl = promoImageUrl,
        type = type,
        style = style
    )
}
