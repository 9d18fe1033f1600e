package uz.myid.android.sdk

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The home users screen's state (MyHomeUsersViewModel): the home's shared users, the one chosen for
 * removal; processing shows the remove-user dialog, loading the remove-all one.
 */
data class MyHomeUsersState(
    val users: ImmutableList<MyHomeUser> = persistentListOf(),
    val selectedUser: MyHomeUser? = null,
    val loading: Boolean = false,
    val processing: Boolean = false,
)
