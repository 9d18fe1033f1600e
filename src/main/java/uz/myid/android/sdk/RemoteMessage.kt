/*
 * Immutable push-message data.
 */
package uz.myid.android.sdk

data class RemoteMessage(
    val uniqueKey: String,
    val title: String,
    val description: String,
    val pushActions: List<Any>,
    val pushLink: String?,
    val imageUrl: String?,
    val payload: String?
) {
    /**
     * Uses its own fixed label rather than the class name.
     */
    override fun toString(): String =
        "MindboxRemoteMessage(uniqueKey=" + uniqueKey + ", title=" + title + ", description=" + description +
            ", pushActions=" + pushActions + ", pushLink=" + pushLink + ", imageUrl=" + imageUrl +
            ", payload=" + payload + ")"

    /**
     * Empty companion allows extensions on RemoteMessage.Companion.
     */
    companion object
}
