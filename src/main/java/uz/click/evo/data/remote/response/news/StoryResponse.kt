package uz.click.evo.data.remote.response.news

import uz.click.evo.data.local.entity.Story
import uz.myid.android.sdk.zaa

/**
 * Every field has a default, so an instance can be built with no arguments. The numbers default to
 * 0, title and textContent to "", the image URLs to null, and the other nullable strings to "".
 */
data class StoryResponse(

    @field:zaa(name = "news_id")
    var id: Long = 0,

    @field:zaa(name = "news_image")
    var imageUrl: String? = null,

    @field:zaa(name = "news_thumbnail")
    var imageThumbnailUrl: String? = null,

    @field:zaa(name = "promo_image")
    var promoImageUrl: String? = null,

    @field:zaa(name = "datetime")
    var publishedTime: Long = 0,

    @field:zaa(name = "likes_count")
    var likes: Int = 0,

    @field:zaa(name = "like_status")
    var likeStatus: Int = 0,

    @field:zaa(name = "views_count")
    var views: Int = 0,

    @field:zaa(name = "news_title")
    var title: String = "",

    @field:zaa(name = "news_content")
    var textContent: String = "",

    @field:zaa(name = "url")
    var url: String? = "",

    @field:zaa(name = "url_text")
    var urlText: String? = "",

    @field:zaa(name = "news_content_short")
    var shortContent: String? = "",

    @field:zaa(name = "action")
    var action: String? = "",

    @field:zaa(name = "type")
    var type: String? = "",

    @field:zaa(name = "style")
    var style: String? = "",


) {
    fun wrapFromResponse(): Story {
        // Arguments are positional and follow Story's order, not this class's. The thumbnail and
        // promo URLs go after action. Most of them are String?, so a swapped order still compiles
        // but silently mixes the values.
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
