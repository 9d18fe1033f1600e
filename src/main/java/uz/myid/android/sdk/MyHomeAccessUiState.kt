/*
 * Immutable state for a home access screen: member list, link, owner flag, two removal dialog
 * flags, the user being removed, and home name.
 */
package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class MyHomeAccessUiState(
    val homeUsers: ImmutableList<MyHomeUser> = persistentListOf(),
    val link: String = "",
    val isOwner: Boolean = true,
    val showRemoveUserDialog: Boolean = false,
    val showRemoveOwnAccessDialog: Boolean = false,
    val removingUser: MyHomeUser? = null,
    val homeName: String = "",
)
