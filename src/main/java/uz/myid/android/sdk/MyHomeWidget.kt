/*
 * Builds the main page's my-home widget. The route collects MyHomeViewModel2's state, draws the
 * screen and passes each tap first to the view model and then to the host's callbacks. While
 * state.showDialog is set, it also shows the create-home sheet, which keeps its own text field
 * state and hands name and address to sendOtp, or calls stopLoading on dismiss. The screen shows a
 * title row and then exactly one of three bodies: a loader, the safe-mode notice, or a paging row
 * of home cells and the add cell.
 */
package uz.myid.android.sdk

import air.com.ssdsoftwaresolutions.clickuz.R
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * What the main page does for the my-home widget: [closeCallback] for the add cell, [itemCallback]
 * with a tapped home's id, [dismissCallback] for "see all" (the names the decompiled route reads).
 */
class MyHomeWidgetCallbacks(
    val closeCallback: () -> Unit,
    val itemCallback: (Long) -> Unit,
    val dismissCallback: () -> Unit,
)

/**
 * The main page's my-home widget, written in Kotlin from its decompiled form (MyHomeWidgetKt.java:
 * the route and the create-home sheet; MyHomeWidgetKt2.java: the screen; both left out). The
 * route's closeDialog/addMyHome are the view model's stopLoading/sendOtp.
 */
@Composable
fun MyHomeWidgetRoute(
    viewModel: MyHomeViewModel2 = hiltViewModel(),
    callbacks: MyHomeWidgetCallbacks,
    modifier: Modifier = Modifier,
) {
    /**
     * collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so a
     * hidden widget does not consume updates.
     */
    val state by viewModel.state.collectAsStateWithLifecycle()
    /**
     * Item and see-all taps call the view model before the host callback; the add cell calls only
     * the host callback and leaves the view model untouched.
     */
    MyHomeWidgetScreen(
        uiState = state,
        onAddClick = { callbacks.closeCallback() },
        onItemClick = { item ->
            viewModel.openFirstScreen()
            callbacks.itemCallback(item.id)
        },
        onSeeAllClick = {
            viewModel.openSecondScreen()
            callbacks.dismissCallback()
        },
        modifier = modifier,
    )
    /**
     * The sheet exists only while showDialog is set; when it leaves composition its remembered
     * fields are dropped, so reopening it starts with empty fields.
     */
    if (state.showDialog) {
        // While isCreatingHome is set the sheet replaces its button with a spinner, so a second
        // submit cannot be sent.
        CreateHomeBottomSheet(
            onDismiss = viewModel::stopLoading,
            onSubmit = viewModel::sendOtp,
            isLoading = state.isCreatingHome,
        )
    }
}

/** The sheet asking a new home's name (required) and address; submit hands both on. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateHomeBottomSheet(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit = {},
    onSubmit: (String, String) -> Unit,
    isLoading: Boolean = false,
) {
    // Field state lives only in this composable's remember, not in the view model, and is not
    // saved across configuration changes.
    var nameField by remember { mutableStateOf(TextFieldValue("")) }
    var addressField by remember { mutableStateOf(TextFieldValue("")) }
    // Read on each recomposition, so the submit lambda always captures the current text.
    val name = nameField.text
    val address = addressField.text
    // remember needs no key because the derived state reads nameField itself and updates as it
    // changes.
    val isButtonEnabled by remember { derivedStateOf { nameField.text.isNotBlank() } }
    // Stays false until the first non-blank name is typed, so a freshly opened sheet shows no
    // error.
    var visible by remember { mutableStateOf(false) }
    ModalBottomSheet(onDismissRequest = onDismiss, modifier = modifier) {
        Text(
            text = stringResource(R.string.my_home_new_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.text.Primary,
            style = AppTheme.typography.head2Semibold,
        )
        Column(modifier = modifier.padding(horizontal = 16.dp)) {
            Text(
                text = stringResource(R.string.my_home_name_title),
                color = AppTheme.colors.text.Primary,
                style = AppTheme.typography.body1Medium,
            )
            Spacer(Modifier.height(4.dp))
            // On open there is no error; typing "A" sets visible with no error; deleting back to
            // "" shows the error; typing "  " makes nameError non-null but errorText null, because
            // the name is not empty.
            val nameError = if (visible && name.isBlank()) stringResource(R.string.my_home_name_error) else null
            AppTextField(
                value = nameField,
                onValueChange = {
                    nameField = it
                    if (it.text.isNotBlank()) visible = true
                },
                errorText = if (name.isEmpty()) nameError else null,
                label = { Text(stringResource(R.string.my_home_name_placeholder)) },
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.my_home_address_title),
                color = AppTheme.colors.text.Primary,
                style = AppTheme.typography.body1Medium,
            )
            Spacer(Modifier.height(4.dp))
            AppTextField(
                value = addressField,
                onValueChange = { addressField = it },
                label = { Text(stringResource(R.string.my_home_street_placeholder)) },
            )
            Spacer(Modifier.height(32.dp))
            if (isLoading) {
                CircularProgressIndicator(modifier = Modifier.size(24.dp))
            } else {
                AppButton(
                    text = stringResource(R.string.my_home_create),
                    onClick = { if (isButtonEnabled) onSubmit(name, address) },
                    modifier = Modifier.wrapContentWidth(Alignment.Start),
                )
            }
            Spacer(Modifier.height(32.dp))
        }
    }
}

/** The title with "see all", then the loader, the safe-mode notice or the homes with the add cell. */
@Composable
fun MyHomeWidgetScreen(
    uiState: MyHomeWidgetUiState,
    onAddClick: () -> Unit = {},
    onItemClick: (MyHomeUiState) -> Unit = {},
    onSeeAllClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth().padding(bottom = 24.dp),
        verticalArrangement = Arrangement.SpaceBetween,
    ) {
        Row(modifier = Modifier.padding(horizontal = 16.dp)) {
            // weight(1f) gives the title all remaining width, which pins "see all" to the end; the
            // test tags identify these views in UI tests.
            Text(
                text = stringResource(R.string.my_home_title),
                modifier = Modifier.weight(1f).align(Alignment.CenterVertically).testTag("title"),
                color = AppTheme.colors.text.Primary,
                style = AppTheme.typography.head2Semibold,
            )
            Text(
                text = stringResource(R.string.see_all),
                modifier = Modifier.align(Alignment.CenterVertically).clickable(onClick = onSeeAllClick)
                    .testTag("see_all_my_home"),
                color = AppTheme.colors.text.Accent,
                style = AppTheme.typography.body1Medium,
            )
        }
        Spacer(Modifier.height(16.dp))
        // Loading takes precedence over safe mode, and safe mode over the list; an empty
        // myHomeList renders an empty row.
        if (uiState.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp).padding(bottom = 16.dp),
                color = AppTheme.colors.icon.Accent,
            )
        } else if (uiState.showSafeModeText) {
            Text(
                text = stringResource(R.string.my_home_safe_mode),
                modifier = Modifier.height(44.dp).fillMaxWidth(),
                color = AppTheme.colors.text.Secondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body1Medium,
            )
        } else {
            // Each cell takes the row's width: the homes page sideways, the add cell last.
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The add cell is whichever entry has isDefaultItem set; the screen adds none
                // itself, and with no keys cells are identified by position.
                items(uiState.myHomeList) { item ->
                    if (item.isDefaultItem) {
                        // fillParentMaxWidth makes each cell as wide as the row's viewport, so
                        // exactly one cell fills the view at a time.
                        MyHomeAddView(Modifier.fillParentMaxWidth().testTag("add_my_home"), onAddClick)
                    } else {
                        MyHomeItemView(Modifier.fillParentMaxWidth().testTag("my_home_cell"), item, onItemClick)
                    }
                }
            }
        }
    }
}

@Composable
fun MyHomeAddView(modifier: Modifier, onClick: () -> Unit) {
    Row(
        modifier = modifier.clip(AppTheme.shapes.islandShape).background(AppTheme.colors.background.Island)
            .clickable(onClick = onClick).padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 20dp add icon sits in a 26dp box to match the 26dp home icon, so both kinds of cell
        // line up.
        Box(modifier = Modifier.size(26.dp), contentAlignment = Alignment.Center) {
            Icon(
                painter = painterResource(R.drawable.add_icon),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppTheme.colors.icon.Primary,
            )
        }
        Text(
            text = stringResource(R.string.add_home_button_text),
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = AppTheme.colors.text.Secondary,
            style = AppTheme.typography.body1Medium,
        )
    }
}

@Composable
fun MyHomeItemView(modifier: Modifier = Modifier, item: MyHomeUiState, onItemClick: (MyHomeUiState) -> Unit) {
    Row(
        modifier = modifier.clip(AppTheme.shapes.islandShape).background(AppTheme.colors.background.Island)
            .clickable { onItemClick(item) }.padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.home_icon),
            contentDescription = null,
            modifier = Modifier.size(26.dp),
            tint = AppTheme.colors.icon.Primary,
        )
        // The name is limited to one line and fills the width left after the icon.
        Text(
            text = item.name,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp).fillMaxWidth(),
            color = AppTheme.colors.text.Primary,
            maxLines = 1,
            style = AppTheme.typography.body1Semibold,
        )
    }
}
