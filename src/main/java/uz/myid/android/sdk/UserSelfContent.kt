/*
 * User name, image URL and card mask, all nullable; only cardMask can be reassigned.
 */
package uz.myid.android.sdk

data class UserSelfContent(
    val name: String?,
    val imgUrl: String?,
    var cardMask: String?
)
