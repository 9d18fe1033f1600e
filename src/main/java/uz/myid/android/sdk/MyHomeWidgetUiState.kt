/*
 * Immutable widget state: a MyHomeUiState list that is empty by default, and four flags that all
 * default to false.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class MyHomeWidgetUiState (
    val myHomeList: ImmutableList<MyHomeUiState> = persistentListOf(),
    val showSafeModeText: Boolean = false,
    val isLoading: Boolean = false,
    val showDialog: Boolean = false,
    val isCreatingHome: Boolean = false
)
