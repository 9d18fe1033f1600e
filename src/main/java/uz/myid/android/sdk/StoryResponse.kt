package uz.myid.android.sdk

import uz.click.evo.data.local.entity.Story

/**
 * Constructor defaults give 0 for numbers and an empty string for most text fields; only the three
 * image URLs default to null, so code that checks for null sees null only there.
 */
data class StoryResponse(
    @field:JsonName(name = "news_id") var id: Long = 0,
    @field:JsonName(name = "news_image") var imageUrl: String? = null,
    @field:JsonName(name = "news_thumbnail") var imageThumbnailUrl: String? = null,
    @field:JsonName(name = "promo_image") var promoImageUrl: String? = null,
    @field:JsonName(name = "datetime") var publishedTime: Long = 0,
    @field:JsonName(name = "likes_count") var likes: Int = 0,
    @field:JsonName(name = "like_status") var likeStatus: Int = 0,
    @field:JsonName(name = "views_count") var views: Int = 0,
    @field:JsonName(name = "news_title") var title: String = "",
    @field:JsonName(name = "news_content") var textContent: String = "",
    @field:JsonName(name = "url") var url: String? = "",
    @field:JsonName(name = "url_text") var urlText: String? = "",
    @field:JsonName(name = "news_content_short") var shortContent: String? = "",
    @field:JsonName(name = "action") var action: String? = "",
    @field:JsonName(name = "type") var type: String? = "",
    @field:JsonName(name = "style") var style: String? = ""
) {
    /**
     * Copies every field one-to-one into Story with no conversion; the only rename is id to
     * newsId.
     */
    fun wrapFromResponse() = Story(
        newsId = id,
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
