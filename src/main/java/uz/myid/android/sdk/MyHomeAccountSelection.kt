package uz.myid.android.sdk

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/**
 * The accounts' selection for a bulk payment (the home screen's selector sheet; its decompiled
 * MyHomeAccountSelectorSheetKt stays out): what HomeViewModel's Selection holds, shown under the
 * payments list while it is active. Select all, one switch per account (an unavailable account
 * cannot be chosen), the select button with the count of chosen and available accounts (disabled
 * while none is chosen), and cancel. Written small; drawn in place rather than as a sheet (chosen).
 */
@Composable
fun MyHomeAccountSelection(
    selection: Selection,
    onAccountToggle: (Long) -> Unit,
    onSelectAll: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val available = selection.items.filter { it.isAvailable }
    Column(modifier = modifier.fillMaxWidth().padding(16.dp)) {
        Text(text = stringResource(R.string.uz_click_sdk_bulk_payments), style = MaterialTheme.typography.titleMedium)
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onSelectAll),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Checkbox(
                checked = available.isNotEmpty() && selection.selectedIds.containsAll(available.map { it.id }),
                onCheckedChange = { onSelectAll() },
                modifier = Modifier.testTag("select_all_switch"),
            )
            Text(text = stringResource(R.string.my_home_select_all))
        }
        selection.items.forEach { account ->
            Row(
                modifier = Modifier.fillMaxWidth().clickable(enabled = account.isAvailable) { onAccountToggle(account.id) },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Checkbox(
                    checked = account.id in selection.selectedIds,
                    onCheckedChange = { onAccountToggle(account.id) },
                    enabled = account.isAvailable,
                )
                Column {
                    Text(text = account.name)
                    Text(text = account.account, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        PrimaryButton(
            text = stringResource(R.string.button_pay) + " " +
                stringResource(R.string.my_home_selected_count, selection.selectedIds.size, available.size),
            onClick = onConfirm,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            enabled = selection.selectedIds.isNotEmpty(),
            testTag = "select_btn",
        )
        AppTextButton(text = stringResource(R.string.cancel), onClick = onDismiss, modifier = Modifier.fillMaxWidth())
    }
}
