/*
 * Holds a remote notification button's fields; each one is nullable and defaults to null.
 */
package uz.myid.android.sdk

data class RemoteNotificationButton(
    val title: String? = null,
    val actionType: String? = null,
    val actionText: String? = null,
    val url: String? = null,
    val newsId: String? = null,
    val view: String? = null,
    val phone: String? = null,
)
