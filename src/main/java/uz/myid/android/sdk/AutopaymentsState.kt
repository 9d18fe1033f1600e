package uz.myid.android.sdk

import com.squareup.moshi.Json

/**
 * State of the autopayments screen.
 */
data class AutopaymentsState(
    /** Whether the empty state is shown. */
    @field:Json(name = "empty")
    val isEmpty: Boolean = false,
    /** Whether the error state is shown. */
    @field:Json(name = "error")
    val isError: Boolean = false,
    /** Title of the empty state. */
    @field:Json(name = "title")
    val emptyTitle: String? = null,
    /** Subtitle of the empty state. */
    @field:Json(name = "subtitle")
    val emptySubtitle: String? = null
) {
    /**
     * Prints the Kotlin property names rather than the JSON field names, so the output does not
     * match the serialized keys.
     */
    override fun toString(): String = 
        "SmpAutopaymentsState(isEmpty=$isEmpty, isError=$isError, " +
        "emptyTitle=$emptyTitle, emptySubtitle=$emptySubtitle)"
}
