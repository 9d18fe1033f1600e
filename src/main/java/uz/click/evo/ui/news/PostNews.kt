/*
 * Holds one news post as a mutable data class; every field has a default, so it can be built with
 * no arguments.
 */
package uz.click.evo.ui.news

data class PostNews(
    var id: Long = 0,
    var imageUrl: String? = null,
    var publishedTime: Long = 0,
    var likes: Int = 0,
    var likeStatus: Boolean = false,
    var views: Int = 0,
    var title: String = "",
    var textContent: String = "",
    var url: String? = "",
    var shortContent: String? = "",
    var action: NewsAction? = NewsAction.INFO
)
