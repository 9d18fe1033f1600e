/*
 * Immutable UI data for one popular service, with versions and a maintenance flag.
 */
package uz.myid.android.sdk

internal data class MyHomePopularServiceUiState(
    val id: Long,
    val image: String,
    val version: Long,
    val apiVersion: Int,
    val shortName: String,
    val icon: String,
    val maintenance: Boolean
)
