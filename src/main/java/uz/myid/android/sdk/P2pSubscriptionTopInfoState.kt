/*
 * Header content for a subscription screen: a title, an optional subtitle and which header icon to
 * show, compared by value.
 */
package uz.myid.android.sdk

internal class P2pSubscriptionTopInfoState(

    val title: String,

    val subtitle: String?,

    val type: HeaderIcon
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is P2pSubscriptionTopInfoState) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null subtitle adds 0 to the hash, consistent with equals treating two null subtitles
        // as equal.
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "P2pSubscriptionTopInfoState(title=$title, subtitle=$subtitle, type=$type)"
    }
}
