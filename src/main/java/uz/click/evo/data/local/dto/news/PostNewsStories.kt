/*
 * Holds a news post or story as a mutable Serializable record whose type, action and style default
 * to NEWS, INFO and DEFAULT but accept null.
 */
package uz.click.evo.data.local.dto.news

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor.
 */
data class PostNewsStories(
    var id: Long = 0,
    var imageUrl: String? = null,
    var publishedTime: Long = 0,
    var likes: Int = 0,
    var likeStatus: Boolean = false,
    var views: Int = 0,
    var title: String = "",
    var textContent: String = "",
    var url: String? = "",
    var urlText: String? = "",
    var shortContent: String? = "",
    var action: NewsAction? = NewsAction.INFO,
    var imageThumbnailUrl: String? = null,
    var promoImageUrl: String? = null,
    var type: NewsType? = NewsType.NEWS,
    var style: StoriesStyle? = StoriesStyle.DEFAULT,
    var isViewedPost: Boolean = false,
) : Serializable
