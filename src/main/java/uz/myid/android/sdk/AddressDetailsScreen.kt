package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp

/*
 * The address details step of the picker, written in Kotlin from the decompiled Compose body
 * AddressDetailsScreenKt.java (left out): the top bar (add or edit title, back, delete when
 * editing), the map's address as a clickable summary (its title or a default, its subtitle or the
 * point's coordinates), the name, apartment and entrance, floor and intercom, the comment, and the
 * save bar; the delete dialog while the state asks for it.
 */

@Composable
internal fun AddressDetailsScreen(
    state: AddressDetailsUiState,
    isEditMode: Boolean,
    actions: AddressDetailsActions,
    modifier: Modifier = Modifier,
) {
    if (state.isDeleteDialogVisible) {
        AppAlertWithCommonButton(
            title = stringResource(R.string.address_delete_title),
            onDismiss = actions.onDeleteDialogDismiss,
            onConfirmClick = actions.onDeleteConfirmClick,
            confirmButtonText = stringResource(R.string.address_delete_confirm),
            dismissButtonText = stringResource(R.string.address_delete_cancel),
        )
    }
    Scaffold(
        modifier = modifier,
        topBar = {
            TopNavBar(
                title = { Text(stringResource(if (isEditMode) R.string.edit_address else R.string.add_new_address)) },
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                navigationIcon = { NavBarBackButton(onClick = actions.onBackClick) },
                actions = {
                    if (isEditMode) {
                        IconButton(onClick = actions.onDeleteAddressClick) {
                            Icon(painter = painterResource(R.drawable.ic_delete_card), contentDescription = null)
                        }
                    }
                },
            )
        },
        bottomBar = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .windowInsetsPadding(WindowInsets.navigationBars)
                    .background(AppTheme.colors.background.primary)
                    .padding(horizontal = AppTheme.dimens.medium, vertical = AppTheme.dimens.small),
            ) {
                PrimaryButton(
                    text = stringResource(R.string.address_save),
                    onClick = actions.onSaveClick,
                    modifier = Modifier.fillMaxWidth(),
                    enabled = state.isSubmittable,
                    isLoading = state.isSaving,
                )
            }
        },
        containerColor = AppTheme.colors.background.primary,
    ) { innerPadding ->
        AddressDetailsForm(state, actions, Modifier.padding(innerPadding))
    }
}

@Composable
private fun AddressDetailsForm(state: AddressDetailsUiState, actions: AddressDetailsActions, modifier: Modifier) {
    val title = state.resolvedAddress?.title ?: stringResource(R.string.address_default_title)
    val subtitle = state.resolvedAddress?.subtitle?.takeIf { it.isNotBlank() }
        ?: "${state.point.latitude}, ${state.point.longitude}"
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = PaddingValues(AppTheme.dimens.medium),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.small),
    ) {
        item { AddressSummaryRow(title, subtitle, actions.onAddressClick) }
        item {
            AddressTextField(
                AddressTextFieldSpec(
                    state.input.name, actions.onNameChanged,
                    stringResource(R.string.address_top_field_label), stringResource(R.string.address_top_field_hint),
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
                ),
            )
        }
        item {
            AddressFieldRow(
                AddressTextFieldSpec(
                    state.input.apartment, actions.onApartmentChanged,
                    stringResource(R.string.address_first_row_start_label), stringResource(R.string.address_first_row_start_hint),
                ),
                AddressTextFieldSpec(
                    state.input.entry, actions.onEntranceChanged,
                    stringResource(R.string.address_first_row_end_label), stringResource(R.string.address_first_row_end_hint),
                ),
            )
        }
        item {
            AddressFieldRow(
                AddressTextFieldSpec(
                    state.input.floor, actions.onFloorChanged,
                    stringResource(R.string.address_second_row_start_label), stringResource(R.string.address_second_row_start_hint),
                ),
                AddressTextFieldSpec(
                    state.input.lockerCode, actions.onIntercomChanged,
                    stringResource(R.string.address_second_row_end_label), stringResource(R.string.address_second_row_end_hint),
                ),
            )
        }
        item {
            // The comment wraps over two to five lines and has no clear button.
            AddressTextField(
                AddressTextFieldSpec(
                    state.input.comment, actions.onCommentChanged,
                    stringResource(R.string.address_comment_label), stringResource(R.string.address_comment_hint),
                    showClearIcon = false, minLines = 2, maxLines = 5,
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                ),
            )
        }
    }
}

/** The map's address: the address row with a chevron, a divider below; the whole block is one click. */
@Composable
private fun AddressSummaryRow(title: String, subtitle: String, onClick: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        AddressRow(title, subtitle, Modifier) {
            Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null,
                modifier = Modifier.size(24.dp), tint = AppTheme.colors.icon.tertiary)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Spacer(modifier = Modifier.fillMaxWidth().height(1.dp).background(AppTheme.colors.icon.tertiary))
    }
}

/** An outlined field with its label and placeholder; a clear button once a clearable field holds text. */
/** Two fields side by side, each half the row. */
@Composable
private fun AddressFieldRow(start: AddressTextFieldSpec, end: AddressTextFieldSpec) {
    Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.small)) {
        AddressTextField(start, Modifier.weight(1f))
        AddressTextField(end, Modifier.weight(1f))
    }
}

@Composable
private fun AddressTextField(spec: AddressTextFieldSpec, modifier: Modifier = Modifier) {
    OutlinedTextField(
        value = spec.value,
        onValueChange = spec.onValueChange,
        modifier = modifier.fillMaxWidth(),
        label = { Text(spec.label) },
        placeholder = { Text(spec.placeholder) },
        trailingIcon = if (spec.showClearIcon && spec.value.isNotEmpty()) {
            {
                IconButton(onClick = { spec.onValueChange("") }, modifier = Modifier.size(44.dp)) {
                    Icon(painter = painterResource(R.drawable.ic_clear), contentDescription = null)
                }
            }
        } else {
            null
        },
        keyboardOptions = spec.keyboardOptions,
        singleLine = spec.maxLines == 1,
        minLines = spec.minLines,
        maxLines = spec.maxLines,
    )
}
