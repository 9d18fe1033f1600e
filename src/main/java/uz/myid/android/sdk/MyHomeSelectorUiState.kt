/*
 * UI state for a home selector: the homes list and a loading flag, empty and idle by default.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class MyHomeSelectorUiState(
    val homes: ImmutableList<Any> = persistentListOf(),
    val isLoading: Boolean = false
)
