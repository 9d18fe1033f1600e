package uz.click.evo.data.remote.response.news

import be.g_2
import uz.click.evo.data.local.entity.News

/**
 * All fields are mutable and defaulted, so an empty instance can always be built.
 */
data class NewsListResponse (
        @g_2(name = "news_id") var id: Long = 0,
        @g_2(name = "news_image") var imageUrl: String? = null,
        @g_2(name = "news_thumbnail") var imageThumbnailUrl: String? = null,
        @g_2(name = "promo_image") var promoImageUrl: String? = null,
        @g_2(name = "datetime") var publishedTime: Long = 0,
        @g_2(name = "likes_count") var likes: Int = 0,
        @g_2(name = "like_status") var likeStatus: Int = 0,
        @g_2(name = "views_count") var views: Int = 0,
        @g_2(name = "news_title") var title: String = "",
        @g_2(name = "news_content") var textContent: String = "",
        @g_2(name = "url") var url: String? = "",
        @g_2(name = "url_text") var urlText: String? = "",
        @g_2(name = "news_content_short") var shortContent: String? = "",
        @g_2(name = "action") var action: String? = "",
        @g_2(name = "type") var type: String? = "",
        @g_2(name = "style") var style: String? = ""
) {
        fun wrapFromResponse(): News {
                // Arguments are passed by position into News. The thumbnail and promo image come
                // after action, not beside imageUrl. Many of these values are Strings, so
                // reordering them compiles fine but silently swaps fields.
                return News(
                        id, imageUrl, publishedTime, likes, likeStatus, views, title, textContent, url, urlText, shortContent,
                        action, imageThumbnailUrl, promoImageUrl, type, style
                )
        }
}
