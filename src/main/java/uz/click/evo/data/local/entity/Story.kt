/*
 * Mutable story record whose properties all have defaults, so it can be built with no arguments.
 */
package uz.click.evo.data.local.entity

/**
 * The three image URLs default to null, while the other nullable strings default to empty text, so
 * readers must handle both.
 */
data class Story(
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
    var style: String? = "",
    var isViewedPost: Boolean = false,
)
