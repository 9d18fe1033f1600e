/*
 * Holds one news story as Moshi decodes it from JSON, matching each field to the key named in its
 * @Json annotation, and turns it into the local Story entity. Decoding fills the mutable fields
 * first, and wrapFromResponse then copies them across.
 */
package uz.click.evo.data.remote.response.news

import uz.click.evo.data.local.entity.Story
import com.squareup.moshi.Json

/**
 * Every parameter has a default, so a key missing from the JSON leaves 0, an empty string or null;
 * url through style start as empty strings but still accept an explicit JSON null.
 */
data class StoryResponse(

    @field:Json(name = "news_id")
    var id: Long = 0,

    @field:Json(name = "news_image")
    var imageUrl: String? = null,

    @field:Json(name = "news_thumbnail")
    var imageThumbnailUrl: String? = null,

    @field:Json(name = "promo_image")
    var promoImageUrl: String? = null,

    @field:Json(name = "datetime")
    var publishedTime: Long = 0,

    @field:Json(name = "likes_count")
    var likes: Int = 0,

    @field:Json(name = "like_status")
    var likeStatus: Int = 0,

    @field:Json(name = "views_count")
    var views: Int = 0,

    @field:Json(name = "news_title")
    var title: String = "",

    @field:Json(name = "news_content")
    var textContent: String = "",

    @field:Json(name = "url")
    var url: String? = "",

    @field:Json(name = "url_text")
    var urlText: String? = "",

    @field:Json(name = "news_content_short")
    var shortContent: String? = "",

    @field:Json(name = "action")
    var action: String? = "",

    @field:Json(name = "type")
    var type: String? = "",

    @field:Json(name = "style")
    var style: String? = "",


) {
    /**
     * Reads the field values at call time, so reassigning a field later does not change a Story
     * already returned.
     */
    fun wrapFromResponse(): Story {
        // Arguments are positional and must follow Story's constructor order, which puts the
        // thumbnail and promo URLs after action; most are String?, so a swapped pair still
        // compiles.
        return Story(
            this.id,
            this.imageUrl,
            this.publishedTime,
            this.likes,
            this.likeStatus,
            this.views,
            this.title,
            this.textContent,
            this.url,
            this.urlText,
            this.shortContent,
            this.action,
            this.imageThumbnailUrl,
            this.promoImageUrl,
            this.type,
            this.style
        )
    }

}
