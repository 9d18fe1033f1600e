/*
 * Moshi-mapped news item whose wrapFromResponse copies each of its sixteen fields into the local
 * News entity.
 */
package uz.click.evo.data.remote.response.news

import com.squareup.moshi.Json
import uz.click.evo.data.local.entity.News

/**
 * Title and textContent are non-null, while url, urlText, shortContent, action, type and style are
 * nullable but default to empty strings.
 */
data class NewsListResponse (
        @Json(name = "news_id") var id: Long = 0,
        @Json(name = "news_image") var imageUrl: String? = null,
        @Json(name = "news_thumbnail") var imageThumbnailUrl: String? = null,
        @Json(name = "promo_image") var promoImageUrl: String? = null,
        @Json(name = "datetime") var publishedTime: Long = 0,
        @Json(name = "likes_count") var likes: Int = 0,
        @Json(name = "like_status") var likeStatus: Int = 0,
        @Json(name = "views_count") var views: Int = 0,
        @Json(name = "news_title") var title: String = "",
        @Json(name = "news_content") var textContent: String = "",
        @Json(name = "url") var url: String? = "",
        @Json(name = "url_text") var urlText: String? = "",
        @Json(name = "news_content_short") var shortContent: String? = "",
        @Json(name = "action") var action: String? = "",
        @Json(name = "type") var type: String? = "",
        @Json(name = "style") var style: String? = ""
) {
        /**
         * Arguments are positional, so they must follow News's constructor order, which differs
         * from the declaration order here: both thumbnail and promo images come after action.
         */
        fun wrapFromResponse(): News {
                return News(
                        id, imageUrl, publishedTime, likes, likeStatus, views, title, textContent, url, urlText, shortContent,
                        action, imageThumbnailUrl, promoImageUrl, type, style
                )
        }
}
