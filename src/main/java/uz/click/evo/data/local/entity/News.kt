/*
 * Mutable news record whose fields all have defaults, so it can be built empty and filled in;
 * toResponse copies it into the response type.
 */
package uz.click.evo.data.local.entity

import uz.click.evo.data.remote.response.news.NewsListResponse

data class News(
    var id: Long = 0L,
    var imageUrl: String? = null,
    var publishedTime: Long = 0L,
    var likes: Int = 0,
    var likeStatus: Int = 0,
    var views: Int = 0,
    var title: String = "",
    var textContent: String = "",
    var url: String? = "",
    var urlText: String? = "",
    var shortContent: String? = "",
    var action: String? = "",
    var imageThumbnailUrl: String? = null,
    var promoImageUrl: String? = null,
    var type: String? = "",
    var style: String? = ""
) {
    /**
     * Arguments are positional and the thumbnail and promo URLs come before publishedTime here, so
     * reordering either side would silently swap same-typed values.
     */
    fun toResponse() = NewsListResponse(
        id,
        imageUrl,
        imageThumbnailUrl,
        promoImageUrl,
        publishedTime,
        likes,
        likeStatus,
        views,
        title,
        textContent,
        url,
        urlText,
        shortContent,
        action,
        type,
        style
    )
}
