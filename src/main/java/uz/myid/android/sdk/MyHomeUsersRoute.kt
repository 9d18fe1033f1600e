package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * The home's users (MyHomeUsersNavRoute), the Kotlin form of the decompiled MyHomeUsersScreenKt
 * (out of the build) on MyHomeUsersViewModel's members: the shared users, each one's removal behind
 * the remove-user dialog. The decompiled remove-all item is left out: the view model's only
 * counterpart (loadUsers) loads the users again and removes none.
 */
@Composable
fun MyHomeUsersRoute(
    onBack: () -> Unit,
    viewModel: MyHomeUsersViewModel = hiltViewModel(),
) {
    val state by viewModel.getState().collectAsStateWithLifecycle()

    MyHomeUsersScreen(
        onBack = onBack,
        onRemoveUserClick = viewModel::showUserDetails,
        users = state.users,
    )

    // processing is the remove-user dialog's flag (showUserDetails sets it, a dismiss clears it).
    if (state.processing) {
        RemoveUserDialog(
            user = state.selectedUser,
            onDismiss = { viewModel.setProcessing(false) },
            onConfirm = viewModel::deleteUser,
        )
    }
}

@Composable
fun MyHomeUsersScreen(
    onBack: () -> Unit = {},
    onRemoveUserClick: (MyHomeUser) -> Unit = {},
    users: List<MyHomeUser> = emptyList(),
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getAppColor().background.screen)
            .systemBarsPadding()
    ) {
        TopNavBarWithBackButton(stringResource(R.string.my_home_users_title), onBack)
        LazyColumn(
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            items(users, key = { it.id }) { user ->
                UserRow(
                    user = user,
                    onClick = onRemoveUserClick,
                    modifier = Modifier
                        .background(getAppColor().cardBackground, getAppShapes().medium)
                        .padding(horizontal = 16.dp),
                )
            }
        }
    }
}
