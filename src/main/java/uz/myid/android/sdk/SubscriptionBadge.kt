/*
 * Holds badge display data: label text and optional color strings.
 */
package uz.myid.android.sdk

public data class SubscriptionBadge(
    public val text: String,
    public val textColor: String?,
    public val backgroundColor: String?,
)
