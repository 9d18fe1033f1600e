/*
 * Immutable record of a removed home: its id, title and a Long creation time.
 */
package uz.myid.android.sdk

data class MyHomeRemovedEventState(
    val homeId: Long,
    val homeTitle: String,
    val createdAt: Long
)
