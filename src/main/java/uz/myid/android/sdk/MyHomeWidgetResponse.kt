/*
 * Immutable single-message response, compared, hashed and printed by value as a data class.
 */
package uz.myid.android.sdk

data class MyHomeWidgetResponse(
    val message: String
)
