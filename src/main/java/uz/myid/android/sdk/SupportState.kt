package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/** My Home's help screen (HomeHelpScreen): the loading flag and the support phone rows. */
data class SupportState(
    val isLoading: Boolean = false,
    val supportItems: ImmutableList<HomeHelpItemUiState> = persistentListOf(),
)
