/*
 * Lays out an amount-entry card from HomePaymentDetailsUiState: a title, an amount field, an
 * optional row of recent-payment chips, optional details text and an optional info footer. Data
 * comes in only through state, and user actions leave only through onAmountChange and onChipClick.
 * Apart from the chip row's scroll position the composable keeps no state, so the caller must feed
 * every change back as new state. Clearing the field and choosing a chip are routed through the
 * two private helpers at the end.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

/**
 * showFooter defaults to false, so the footer row appears only when a caller asks for it.
 */
@Composable
internal fun PaymentTopUpSection(
    modifier: Modifier = Modifier,
    state: HomePaymentDetailsUiState,
    onAmountChange: (TextFieldValue) -> Unit,
    onChipClick: (Long) -> Unit,
    showFooter: Boolean = false
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(AppTheme.shape.medium)
            .background(color = AppTheme.color.background)
            .padding(AppTheme.padding.large),
    ) {
        // Topup Section
        Text(
            text = stringResource(SdkResourceIds.topUpTitle),
            style = AppTheme.typo.title,
            color = AppTheme.color.primary
        )

        Spacer(modifier = Modifier.height(AppTheme.padding.medium))

        // The limits label appears only while isAmountOutOfRange is true and is filled with
        // minLimitText and maxLimitText; otherwise label is null. The clear icon depends on
        // amountText, which is read apart from amountInput.
        AmountTextField(
            value = state.amountInput,
            onValueChange = onAmountChange,
            modifier = Modifier.fillMaxWidth(),
            inputType = FieldInputType.Amount,
            label = if (state.isAmountOutOfRange) stringResource(
                SdkResourceIds.amountLimits,
                state.minLimitText,
                state.maxLimitText
            ) else null,
            trailingIcon = {
                if (state.amountText.isNotEmpty()) {
                    // Tapping the icon, with no ripple, sends an empty value through
                    // onAmountChange instead of editing the field directly.
                    AppIcon(
                        painter = painterResource(ResourceIds.clearIcon),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .clickableWithOutRipple { clearAmount(onAmountChange) }
                            .testTagIfEnabled("clear_btn"),
                        tint = AppTheme.color.gray,
                    )
                }
            },
            tag = "amount_field",
            readOnly = false
        )

        // The spacer sits inside the check, so when there are no recent payments no gap is left
        // either.
        if (state.lastPaymentsWithSelection.isNotEmpty()) {
            Spacer(modifier = Modifier.height(AppTheme.padding.medium))
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Each chip reports item.id, not its position or text, and its test tag is built
                // from item.hint, so repeated hints give repeated tags.
                state.lastPaymentsWithSelection.forEach { item ->

                    Chip(
                        text = item.formatted,
                        onClick = { onChipSelected(onChipClick, item) },
                        selected = item.isSelected,
                        color = AppTheme.color.surface,
                        tag = "chip_${item.hint}"
                    )
                }
            }
        }

        // Shown only when details is non-null, even if it is empty; a label "Details" and value
        // "X" give "Details: X".
        state.details?.let { details ->
            Spacer(modifier = Modifier.height(AppTheme.padding.medium))
            Text(
                text = stringResource(SdkResourceIds.detailsLabel) + ": $details",
                style = AppTheme.typo.body,
                color = AppTheme.color.secondary
            )
        }

        // This spacer is always added, so the card keeps the same bottom space whether or not the
        // footer is shown.
        Spacer(modifier = Modifier.height(AppTheme.padding.large))

        // Optional info footer
        if (showFooter) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(AppTheme.shape.large)
                    .background(color = AppTheme.color.surface)
                    .padding(horizontal = AppTheme.padding.large, vertical = AppTheme.padding.large),
                horizontalArrangement = Arrangement.spacedBy(AppTheme.padding.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppIcon(
                    painter = painterResource(ResourceIds.footerIcon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = AppTheme.color.iconAccent
                )
                // Weight 1f lets the text take and wrap within the width left after the 20dp icon
                // and the medium gap.
                Text(
                    text = stringResource(SdkResourceIds.footerInfo),
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typo.caption,
                    color = AppTheme.color.primary
                )
            }
        }
    }
}

/**
 * A new TextFieldValue with empty text also puts the selection back at the start.
 */
private fun clearAmount(onAmountChange: (TextFieldValue) -> Unit) {
    onAmountChange(TextFieldValue(""))
}

/**
 * Forwards only the id; the chip's selected look changes only when the caller sends new state.
 */
private fun onChipSelected(
    onChipClick: (Long) -> Unit,
    item: LastPaymentsItemUiState
) {
    onChipClick(item.id)
}
