/*
 * Builds the home access screen. A route composable connects a Hilt view model's state flow, its
 * one-off event flow and the lifecycle start event to a stateless screen. That screen lays out a
 * top bar and a lazy list of sections. A non-owner sees only an info card with a remove-own-access
 * button. An owner sees an owners card capped at three rows, a sharing card with a QR code and the
 * link, and a bottom share button. User actions go up as callbacks to view model methods, and two
 * confirmation dialogs appear whenever state flags ask for them.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The default view model only resolves inside a Hilt-enabled navigation destination. onBack is
 * also used to close the screen on a Refresh event, and onShowMessage receives a home id.
 */
@Composable
fun MyHomeAccessRoute(
    onBack: () -> Unit,
    onShowMessage: (Long) -> Unit,
    viewModel: MyHomeAccessViewModel = hiltViewModel()
) {

    // State is collected only while the lifecycle is at least STARTED, so updates sent while the
    // screen is in the background arrive as the latest value on return.
    val state by viewModel._state.collectAsStateWithLifecycle()
    val context = LocalContext.current
    val clipboard = LocalClipboard.current
    val scope = rememberCoroutineScope()

    // This runs on every ON_START, not only on the first composition, so ScreenStart is sent again
    // each time the user comes back to this screen.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        viewModel.sendEvent(HomeAnalyticsEvent.ScreenStart)
    }

    // Keyed on Unit, so collection starts once and is cancelled only when the route leaves
    // composition. The collector keeps the context, clipboard and callbacks captured on that first
    // run, so a later change to onBack or onShowMessage is not seen by it.
    LaunchedEffect(Unit) {
        viewModel.events.collect(
            ShareLinkCollector(
                scope = scope,
                context = context,
                onShowMessage = onShowMessage,
                onDismiss = onBack,
                clipboard = clipboard
            )
        )
    }

    // The screen's callback names and the view model methods differ: the see-all text calls
    // notifyHomeChanged, the update-link button calls forceRefresh and the copy icon calls
    // emitShowMessage. Trace through this table when changing what a control does.
    MyHomeAccessScreen(
        onBack = onBack,
        onUpdateLink = viewModel::forceRefresh,
        onShare = viewModel::onEventShare,
        onCopyLink = viewModel::emitShowMessage,
        onSeeAllOwners = viewModel::notifyHomeChanged,
        onRemoveUserClick = viewModel::setUser,
        onRemoveOwnAccess = viewModel::showLoading,
        owners = state.homeUsers,
        isOwner = state.isOwner,
        homeName = state.homeName,
        link = state.link
    )

    // The dialog is shown only while this state flag is true. Both dismissal and confirmation go
    // to the view model, and nothing here hides the dialog locally, so it stays until a later
    // state clears the flag.
    if (state.showRemoveUserDialog) {
        RemoveUserDialog(
            user = state.removingUser,
            onDismiss = {
                viewModel.setError(false)
            },
            onConfirm = viewModel::processUser
        )
    }

    // This follows the same pattern as the remove-user dialog: visibility follows state alone,
    // dismiss calls setLoading(false) and confirm calls refreshHomeAccess.
    if (state.showRemoveOwnAccessDialog) {
        RemoveOwnAccessDialog(
            onDismiss = {
                viewModel.setLoading(false)
            },
            onConfirm = viewModel::refreshHomeAccess
        )
    }
}

/**
 * The screen reads only its parameters, so it can be previewed with defaults. isOwner has no
 * default because it decides which sections are listed.
 */
@Composable
fun MyHomeAccessScreen(
    onBack: () -> Unit = {},
    onUpdateLink: () -> Unit = {},
    onShare: () -> Unit = {},
    onCopyLink: () -> Unit = {},
    onSeeAllOwners: () -> Unit = {},
    onRemoveUserClick: (MyHomeUser) -> Unit = {},
    onRemoveOwnAccess: () -> Unit = {},
    owners: ImmutableList<MyHomeUser> = persistentListOf(),
    isOwner: Boolean,
    link: String = "",
    homeName: String = ""
) {

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(getAppColor().background.screen)
            .screenInsetsPadding(),
        horizontalAlignment = Alignment.Start
    ) {

        // The home name is a single ellipsized line under the title, and the close icon calls
        // onBack.
        TopNavBar(
            title = { TitleContent() },
            subtitle = { HomeNameText(homeName) },
            navigationIcon = { CloseButton(onBack) }
        )

        // The bottom content padding keeps the last item, the share button, 16dp above the list's
        // end when scrolled fully down.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = rememberLazyListState(),
            contentPadding = PaddingValues(bottom = 16.dp)
        ) {
            // Names shift here: onUpdateLink becomes onShareLink, which drives the update-link
            // text button, and onShare becomes onActionClick, which drives the bottom share
            // button.
            HomeAccessContent(
                isOwner = isOwner,
                owners = owners,
                onNotOwnerClick = onRemoveOwnAccess,
                onAddUser = onSeeAllOwners,
                onUserClick = onRemoveUserClick,
                onShareLink = onUpdateLink,
                onCopyLink = onCopyLink,
                link = link,
                onActionClick = onShare
            )
        }
    }
}

@Composable
private fun HomeNameText(name: String) {
    Text(
        text = name,
        color = getAppColor().textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
private fun CloseButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_close),
            contentDescription = null
        )
    }
}

/**
 * This adds list items instead of emitting UI directly, so each section is a separate lazy item
 * with a fixed key. Keys must stay unique within the list, because LazyColumn throws on a
 * duplicate key.
 */
private fun LazyListScope.HomeAccessContent(
    isOwner: Boolean,
    owners: ImmutableList<MyHomeUser>,
    onNotOwnerClick: () -> Unit,
    onAddUser: () -> Unit,
    onUserClick: (MyHomeUser) -> Unit,
    onShareLink: () -> Unit,
    onCopyLink: () -> Unit,
    link: String,
    onActionClick: () -> Unit
) {

    // A non-owner gets this one item only, so owners, link and the share callbacks have no effect
    // in this branch.
    if (!isOwner) {
        item(key = "not_owner_section") {
            NotOwnerSectionSlot(onNotOwnerClick)
        }
    } else {
        // This zero-height item takes no visible space but is always the first item in the owner
        // list.
        item(key = "intro") {
            Spacer(modifier = Modifier.height(0.dp))
        }

        when {
            // With no owners the owners card is left out entirely rather than shown empty, while
            // the share card and button are still added.
            owners.isEmpty() -> Unit

            else -> item(key = "home_owners_section") {
                HomeOwnersSectionSlot(
                    owners = owners,
                    onAddUser = onAddUser,
                    onUserClick = onUserClick
                )
            }
        }

        item(key = "share_access_section") {
            ShareHomeSectionSlot(
                onShareLink = onShareLink,
                onCopyLink = onCopyLink,
                link = link
            )
        }

        item(key = "button") {
            ActionButtonSlot(onActionClick)
        }
    }
}

@Composable
private fun NotOwnerSectionSlot(onClick: () -> Unit) {
    NotOwnerSection(onClick)
}

@Composable
private fun HomeOwnersSectionSlot(
    owners: ImmutableList<MyHomeUser>,
    onAddUser: () -> Unit,
    onUserClick: (MyHomeUser) -> Unit
) {
    MyHomeUsersSection(
        owners = owners,
        onAddUser = onAddUser,
        onUserClick = onUserClick
    )
}

@Composable
private fun ShareHomeSectionSlot(
    onShareLink: () -> Unit,
    onCopyLink: () -> Unit,
    link: String
) {
    ShareHomeSection(
        onShareLink = onShareLink,
        onCopyLink = onCopyLink,
        link = link
    )
}

@Composable
private fun ActionButtonSlot(onClick: () -> Unit) {

    // The spacer separates the button from the share card above. The button then fills the width
    // minus 16dp on each side, matching the cards' horizontal padding.
    Spacer(modifier = Modifier.height(16.dp))

    AppButton(
        text = stringResource(R.string.my_home_access_share_button),
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    )
}

/**
 * Lists owners in a card; the see-all text in the header and each row report clicks through
 * separate callbacks.
 */
@Composable
fun MyHomeUsersSection(
    owners: ImmutableList<MyHomeUser>,
    onAddUser: () -> Unit = {},
    onUserClick: (MyHomeUser) -> Unit = {}
) {
    Spacer(Modifier.height(8.dp))
    Box(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(getAppColor().cardBackground, getAppShapes().card)
                .padding(16.dp)
        ) {
            Row {
                Text(
                    stringResource(R.string.my_home_access_owners_title),
                    modifier = Modifier.weight(1f),
                    maxLines = 2,
                    style = getAppTypo().title
                )
                // Only the first three owners are listed; the rest are reachable through "see all"
                if (owners.size > 3) {
                    // The count passed to the text is the full list size, not the number hidden:
                    // with 5 owners it gets 5 while three rows are drawn. Tapping it calls
                    // onAddUser.
                    Text(
                        stringResource(R.string.my_home_access_see_all, owners.size),
                        modifier = Modifier
                            .fillMaxHeight()
                            .padding(4.dp)
                            .clickable { onAddUser() },
                        color = getAppColor().textSecondary,
                        textAlign = TextAlign.Center,
                        style = getAppTypo().caption
                    )
                }
            }
            Spacer(Modifier.height(10.dp))
            // take(3) returns every element when there are fewer than three, so 0 to 3 rows are
            // drawn. Each row passes its own user to onUserClick.
            owners.take(3).forEach { user ->
                UserRow(
                    user = user,
                    onClick = onUserClick
                )
            }
        }
    }
}

/**
 * The info row uses the screen background inside the card so it looks inset. The remove-own-access
 * text button sits centred below the card, outside it.
 */
@Composable
fun NotOwnerSection(onClick: () -> Unit = {}) {
    Spacer(Modifier.height(16.dp))
    Column {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .clip(getAppShapes().card)
                .background(getAppColor().cardBackground)
                .padding(16.dp)
        ) {
            Row(
                modifier = Modifier
                    .background(getAppColor().background.screen, getAppShapes().inner)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 12.dp, vertical = 16.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = getAppColor().iconTint
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    stringResource(R.string.my_home_access_not_owner),
                    color = getAppColor().textSecondary,
                    style = getAppTypo().body
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        AppTextButton(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(8.dp),
            text = stringResource(R.string.my_home_access_remove_own),
            onClick = onClick
        )
    }
}

/**
 * This screen passes none of the QR parameters, so here the code is always drawn in the ready,
 * non-loading state with a no-op click handler.
 */
@Composable
fun ShareHomeSection(
    onShareLink: () -> Unit = {},
    onCopyLink: () -> Unit = {},
    link: String = "",
    qrCodeState: QrCodeStatus = QrCodeStatus.QR_CODE_READY,
    isQrCodeLoading: Boolean = false,
    onQrCodeClick: (String) -> Unit = {}
) {
    Spacer(Modifier.height(8.dp))
    Box(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        Column(
            modifier = Modifier
                .background(getAppColor().cardBackground, getAppShapes().card)
                .padding(16.dp)
        ) {
            Text(
                stringResource(R.string.my_home_access_share_title),
                modifier = Modifier.padding(top = 8.dp),
                color = getAppColor().textPrimary,
                style = getAppTypo().title
            )
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier
                    .background(getAppColor().background.screen, getAppShapes().inner)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 12.dp, vertical = 16.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = getAppColor().iconTint
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    stringResource(R.string.my_home_access_share_description),
                    color = getAppColor().textSecondary,
                    style = getAppTypo().body
                )
            }
            Spacer(Modifier.height(24.dp))
            // The QR image is fixed at 256dp and centred. It reads the same link as the text field
            // below, so both change together when the link in state changes.
            QrCodeImage(
                qrCodeState,
                link,
                isQrCodeLoading,
                onQrCodeClick,
                Modifier
                    .size(256.dp)
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(Modifier.height(16.dp))
            // onValueChange discards every edit, so the field's content comes only from link;
            // copying goes through the trailing icon.
            ShareLinkField(
                text = link, onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                trailing = {
                    CopyLinkButton(onCopyLink)
                })
            Spacer(Modifier.height(16.dp))
            // Despite the parameter name onShareLink, this button is labelled as updating the
            // link, and in this screen it calls forceRefresh.
            AppTextButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                text = stringResource(R.string.my_home_access_update_link),
                onClick = onShareLink
            )
        }
    }
}

/**
 * This is a plain clickable icon rather than an IconButton, so it gets no enlarged minimum touch
 * target around the glyph.
 */
@Composable
private fun CopyLinkButton(onClick: () -> Unit) {
    Icon(
        painter = painterResource(R.drawable.ic_copy),
        contentDescription = null,
        modifier = Modifier.clickable { onClick() },
        tint = getAppColor().iconTint
    )
}
