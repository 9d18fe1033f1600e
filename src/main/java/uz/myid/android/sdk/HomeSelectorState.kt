package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** The home selector's state: the user's homes, and whether they are still loading. */
data class HomeSelectorState(
    val isLoading: Boolean = false,
    val homes: ImmutableList<MyHomeDetailsState> = persistentListOf(),
)
