/*
 * Holds one chat thread's id, optional title, time label and unread state.
 */
package uz.myid.android.sdk

data class ChatThreadUI(
    val id: String,
    val title: String?,
    val timeLabel: String,
    val unread: Boolean
)
