/*
 * Shows a bottom sheet where the user searches contacts and picks one, and passes the chosen phone
 * number back to the caller. The two sheet composables read search text and the contact list from
 * ContactPickerViewModel.searchState and send user actions back to the view model. Each sheet also
 * collects the view model's events stream in a LaunchedEffect and routes Selected and Number
 * results to the caller's callbacks, with plus signs removed. ContactItem draws each row and shows
 * the contact photo once it has loaded, or ContactProfileImage as the placeholder until then.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement.spacedBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter

/**
 * Draws the placeholder avatar: the profile drawable, tinted with the icon colour, in a 34dp
 * frame. The frame is bordered and clipped to the given shape, so the border and background follow
 * the same outline as the loaded photo in ContactItem.
 */
@Composable
fun ContactProfileImage(
    contact: ContactShape
) {
    Image(
        modifier = Modifier
            .size(34.dp)
            .border(2.dp, AppTheme.appColor.background.primary, contact)
            .clip(contact)
            .background(AppTheme.appColor.background.primary),
        painter = painterResource(R.drawable.ic_profile_placeholder),
        colorFilter = ColorFilter.tint(AppTheme.appColor.interactive.icon),
        contentScale = ContentScale.Inside,
        contentDescription = null
    )
}

/**
 * Emits the search field and the contact list as two sibling nodes with no container of their own,
 * so the parent's layout scope decides how they stack. Every user action is passed straight to the
 * supplied callbacks; this function holds no state.
 */
@Composable
fun ContactPickerContent(
    textFieldValue: String = "",
    contactList: ItemList2,
    onContactClick: (ContactItemState) -> Unit,
    onSearchQuery: (String) -> Unit,
    onReset: () -> Unit,
    onEnterClicked: () -> Unit,
) {

    SearchTextField(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        value = textFieldValue,
        colors = SearchDefaults.colors(),
        onValueChange = onSearchQuery,
        onReset = onReset,
        keyboardActions = KeyboardActions(
            onSearch = { onEnterClicked() }
        ),
        testTag = "search_field"
    )
    LazyColumn(
        modifier = Modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
        verticalArrangement = spacedBy(space = 8.dp)
    ) {
        // Each key from getStableKey must be unique within contactList, because LazyColumn rejects
        // duplicate keys; the keys also let rows keep their identity when the filtered list
        // changes.
        items(
            items = contactList,
            key = { it.getStableKey() }
        ) { contact ->
            ContactItem(contact, onContactClick)
        }
    }
}

/**
 * Unlike ContactPickerBottomSheetDialog, this variant stays in composition while hidden and uses
 * showDialog only to decide whether the sheet itself is drawn. It also forwards isEnabled to the
 * view model.
 */
@Composable
fun ContactPickerBottomSheet(
    modifier: Modifier = Modifier,
    viewModel: ContactPickerViewModel = hiltViewModel(),
    error: String? = null,
    showDialog: Boolean,
    onContactSelect: (String) -> Unit,
    onSubmit: ((String, String?, String?) -> Unit)? = null,
    isEnabled: Boolean = true,
    onNumberEntered: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val state by viewModel.searchState.collectAsStateWithLifecycle()

    // Runs again each time isEnabled changes, so the view model always holds the latest flag.
    LaunchedEffect(isEnabled) { viewModel.setEnabled(isEnabled) }
    // Starts once when this composable enters composition and is cancelled when it leaves. Because
    // collection does not depend on showDialog, events are handled even while the sheet is hidden.
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            // Phone numbers are handed on without the plus sign.
            when (it) {
                is ContactPickResult.Selected -> {
                    // A normalised value of "+998901234567" becomes "998901234567". replace
                    // removes every plus sign, not only a leading one.
                    val phone = normalizePhone(it.phone).replace("+", "")

                    // When onSubmit is given, it receives the phone, photo URI and name, and
                    // onContactSelect is not called for that selection.
                    if (onSubmit != null) {
                        onSubmit.invoke(
                            phone,
                            it.photoUri,
                            it.name
                        )
                    } else {
                        onContactSelect(phone)
                    }
                }

                is ContactPickResult.Number -> {
                    // Typed numbers skip normalizePhone; only their plus signs are removed.
                    onNumberEntered(it.phone.replace("+", ""))
                }
            }
        }
    }

    if (showDialog) {
        AppBottomSheet(
            modifier = modifier,
            text = error ?: stringResource(R.string.choose_contact),
            onDismissRequest = {
                onDismiss()
                viewModel.onClearSearch()
            },
            skipPartiallyExpanded = true
        ) {
            ContactPickerContent(
                textFieldValue = state.searchText,
                contactList = state.contactList,
                onContactClick = viewModel::onSelectedContact,
                onSearchQuery = viewModel::onSearch,
                onReset = viewModel::onClearSearch,
                onEnterClicked = viewModel::onSearchImeAction
            )
        }
    }
}

/**
 * An always-visible variant: the caller shows or hides it by composing it or not. It has no
 * onSubmit or isEnabled, so a selection always goes to onContactSelect.
 */
@Composable
fun ContactPickerBottomSheetDialog(
    modifier: Modifier = Modifier,
    viewModel: ContactPickerViewModel = hiltViewModel(),
    error: String? = null,
    onContactSelect: (String) -> Unit,
    onNumberEntered: (String) -> Unit,
    onDismiss: () -> Unit
) {
    val state by viewModel.searchState.collectAsStateWithLifecycle()

    // Same routing as in ContactPickerBottomSheet: Selected phones are normalised and Number
    // phones are not, and both lose their plus signs.
    LaunchedEffect(Unit) {
        viewModel.events.collect {
            when (it) {
                is ContactPickResult.Selected -> onContactSelect(normalizePhone(it.phone).replace("+", ""))
                is ContactPickResult.Number -> onNumberEntered(it.phone.replace("+", ""))
            }
        }
    }
    AppBottomSheet(
        modifier = modifier,
        text = error ?: stringResource(R.string.choose_contact),
        onDismissRequest = {
            onDismiss()
            viewModel.onClearSearch()
        },
        skipPartiallyExpanded = true
    ) {
        ContactPickerContent(
            textFieldValue = state.searchText,
            contactList = state.contactList,
            onContactClick = viewModel::onSelectedContact,
            onSearchQuery = viewModel::onSearch,
            onReset = viewModel::onClearSearch,
            onEnterClicked = viewModel::onSearchImeAction
        )
    }
}

/**
 * Draws one contact row with an avatar, the name and the number; tapping anywhere on the row
 * passes this contact to onContactClick.
 */
@Composable
fun ContactItem(
    contact: ContactItemState,
    onContactClick: (ContactItemState) -> Unit
) {
    // The clickable modifier comes before padding, so taps on the padded area also register.
    // Clipping comes before background, so the white fill keeps the container's rounded outline.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppTheme.appShape.continerShape)
            .background(AppTheme.appColor.background.contentWhite)
            .clickableWithOutRipple {

                onContactClick(contact)
            }
            .padding(16.dp, 12.dp)
            .testTagIfEnabled("contact_item"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Remembered so the same shape instance is reused by the border and clip across
        // recompositions.
        val contactShape = remember { ContactShape() }
        // An empty imgUri skips the image loader entirely.
        if (contact.imgUri.isEmpty()) {
            ContactProfileImage(contact = contactShape)
        } else {
            // The painter loads imgUri asynchronously; its state flow is collected so the row
            // recomposes when loading finishes.
            val painter = rememberAsyncImagePainter(contact.imgUri)
            val painterState by painter.state.collectAsState()
            // Falls back to the placeholder until the photo has loaded.
            if (painterState is AsyncImagePainter.State.Success) {
                // Uses Crop rather than the placeholder's Inside, so the photo fills the whole
                // 34dp frame.
                Image(
                    modifier = Modifier
                        .size(34.dp)
                        .border(2.dp, AppTheme.appColor.background.primary, contactShape)
                        .clip(contactShape)
                        .background(AppTheme.appColor.background.primary),
                    painter = painter,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )
            } else {
                ContactProfileImage(contact = contactShape)
            }
        }
        Box {
            Column(
                modifier = Modifier.padding(start = 12.dp)
            ) {
                // maxLines = 1 keeps long names to a single line, so every row keeps the same
                // height.
                Text(
                    modifier = Modifier.testTagIfEnabled("contact_name"),
                    text = contact.name,
                    color = AppTheme.appColor.text.body,
                    maxLines = 1,
                    style = AppTheme.appTypo.subtitleSmall
                )
                Spacer(modifier = Modifier.height(2.dp))
                Text(
                    modifier = Modifier.testTagIfEnabled("contact_number"),
                    text = contact.mobileNumber,
                    color = AppTheme.appColor.text.label,
                    maxLines = 1,
                    style = AppTheme.appTypo.smallRegular
                )
            }
        }
    }
}
