/*
 * Holds an arbitrary notification object with an optional title and body text.
 */
package uz.myid.android.sdk

data class NotificationItemForDialog(
    val notifyItem: Any = Any(),
    val title: String? = null,
    val body: String? = null
)
