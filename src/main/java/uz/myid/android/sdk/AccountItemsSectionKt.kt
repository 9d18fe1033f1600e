/*
 * Draws the account section of a home screen as one rounded card, with each row chosen by the kind
 * of item passed in. AccountSectionContainer walks a list of AccountAction values in order and
 * hands each one to a matching row composable. Every click is passed back up through the lambdas
 * the caller supplies, so these functions hold no state of their own beyond animation state.
 * AnimatedAccountTabs lays out two equal tab items and slides a shared indicator under whichever
 * AccountTab is selected, animating the tab text colour at the same time.
 */
package uz.myid.android.sdk

import androidx.compose.animation.core.tween
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.getValue
import androidx.compose.ui.draw.clip
import coil3.compose.AsyncImage
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.math.BigDecimal

/**
 * Renders the items in list order and separates them with 16.dp gaps. Which row appears, and in
 * what order, depends entirely on the items list the caller builds, so a change to that list
 * changes the section's layout.
 */
@Composable
fun AccountSectionContainer(
    modifier: Modifier = Modifier,
    items: List<AccountAction>,
    onAddAccount: () -> Unit,
    onBulkPayment: () -> Unit,
    onSelectAccount: (Long) -> Unit,
    onSelectTab: (AccountTab) -> Unit,
    onVerifyIdentity: () -> Unit,
    isIdentityVerified: Boolean,
) {
    // Modifier order matters here: the first padding is an outer horizontal margin, clip and
    // background then shape the card, and the last padding insets the content. If the background
    // moved before the clip, the rounded corners would be lost.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(ClickAppTheme.colors.container.containerBackground)
            .padding(16.dp),
    ) {
        // The index is used only to decide whether a spacer follows this item.
        items.forEachIndexed { index, it ->
            when (it) {
                is AccountAction.Account -> {
                    // Only the account id is passed up, so the caller has to look up the account
                    // by id.
                    AccountRow(
                        account = it.account,
                        onClick = { onSelectAccount(it.account.id) }
                    )
                }

                AccountAction.AddAccountAction -> {
                    AddAccountActionItemRow(onClick = onAddAccount)
                }

                AccountAction.BulkPaymentAction -> {
                    BulkPaymentActionItemRow(onClick = onBulkPayment)
                }

                is AccountAction.Loading -> {
                    ShimmerAccountRow()
                }

                is AccountAction.AccountTabs -> {
                    // The parameter named selectedTab receives the reminders count, and the tab
                    // parameter carries the tab that is actually selected.
                    AnimatedAccountTabs(
                        selectedTab = it.remindersCount,
                        allCount = it.allAccountsCount,
                        tab = it.selectedTab,
                        onSelectTab = onSelectTab,
                    )
                }

                // The empty state gets both the add-account and verify-identity callbacks, and the
                // verify button appears only while isIdentityVerified is false.
                AccountAction.Empty -> {
                    AccountsEmptyRow(
                        onAddAccount = onAddAccount,
                        onVerify = onVerifyIdentity,
                        isIdentityVerified = isIdentityVerified
                    )
                }

                AccountAction.EmptyReminders -> {
                    RemindersEmptyRow()
                }
            }
            // Adds a gap only between items. For three items, spacers follow indices 0 and 1 but
            // not 2. A single item gets no spacer, and an empty list draws an empty padded card.
            if (index < items.size - 1) {
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}

/**
 * A loading placeholder that copies AccountRow's layout: a 48.dp rounded square, a 12.dp gap and a
 * text column. This keeps the row height close to the real row when the data arrives.
 */
@Composable
fun ShimmerAccountRow(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .shimmerLoading()
        )

        Spacer(Modifier.width(12.dp))

        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The fillMaxWidth fractions are taken from the column's width. The title bar covers
            // 70%, and in the row below, bars of 40% and 30% are pushed to opposite ends by
            // SpaceBetween.
            Box(
                modifier = Modifier
                    .height(20.dp)
                    .fillMaxWidth(0.7f)
                    .clip(CircleShape)
                    .shimmerLoading()

            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth(0.4f)
                        .clip(CircleShape)
                        .shimmerLoading()
                )
                Box(
                    modifier = Modifier
                        .height(16.dp)
                        .fillMaxWidth(0.3f)
                        .clip(CircleShape)
                        .shimmerLoading()
                )
            }
        }
    }
}

/**
 * A header row with the section title on the left and an add-account link with an icon on the
 * right. A tap anywhere in the row calls onClick without a ripple.
 */
@Composable
fun AddAccountActionItemRow(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caller's modifier is applied to the outer Row and again to this title, so anything
        // the caller sets on it affects both.
        ClickAppText(
            text = stringResource(id = R.string.uz_click_sdk_accounts2),
            color = ClickAppTheme.colors.primary.primary,
            style = ClickAppTheme.typography.titleLarge,
            modifier = modifier.myIdTest("section_title")
        )

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            ClickAppText(
                text = stringResource(id = R.string.uz_click_sdk_txt_add_account),
                style = ClickAppTheme.typography.titleMedium,
                color = ClickAppTheme.colors.primary.accent,
                modifier = Modifier.myIdTest("add_account")
            )
            Icon(
                painter = painterResource(id = R.drawable.uz_click_sdk_add_ic),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = ClickAppTheme.colors.container.accent
            )
        }
    }
}

/**
 * Wraps a full-width ClickAppButton in a row. The button carries the test tag pay_multiple.
 */
@Composable
fun BulkPaymentActionItemRow(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ClickAppButton(
            text = stringResource(id = R.string.uz_click_sdk_bulk_payments),
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth(),
            myIdTag = "pay_multiple"
        )
    }
}

/**
 * Shows a two-tab switcher with the reminders tab first and the all-accounts tab second. Tapping a
 * tab only calls onSelectTab, so the indicator moves only after the caller passes in a new tab
 * value.
 */
@Composable
fun AnimatedAccountTabs(
    selectedTab: Int,
    allCount: Int,
    tab: AccountTab,
    onSelectTab: (AccountTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        // BoxWithConstraints exposes maxWidth after the 2.dp padding, so the tab width is measured
        // inside the track. The 40.dp indicator plus 2.dp padding on each side fills the 44.dp
        // height.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(ClickAppTheme.colors.highlight.highlightContainer)
                .padding(2.dp),
        ) {
            // Two tabs of equal width with a 4.dp gap; the indicator slides under the selected one
            val tabWidth = (maxWidth - 4.dp) / 2f
            // Any tab other than REMINDERS puts the indicator in the second slot. If maxWidth is
            // 300.dp, tabWidth is 148.dp, so ALL moves the indicator to 152.dp and REMINDERS moves
            // it back to 0.dp, animating over 300 ms.
            val indicatorOffset by animateDpAsState(
                targetValue = if (tab == AccountTab.REMINDERS) 0.dp else 4.dp + tabWidth,
                animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing),
                label = "indicatorOffset",
            )
            // The indicator is declared before the Row, and Box stacks its children in order, so
            // the indicator is drawn behind the tab labels.
            Box(
                modifier = Modifier
                    .offset(x = indicatorOffset)
                    .width(tabWidth)
                    .height(40.dp)
                    .background(ClickAppTheme.colors.highlight.indicator, RoundedCornerShape(8.dp))
            )
            // Equal weights with a 4.dp spacedBy give each tab (maxWidth - 4.dp) / 2. This matches
            // tabWidth, so the indicator lines up with a tab only while the gap and the width
            // formula stay the same.
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Tapping the first tab always reports REMINDERS, whatever tab is currently
                // selected.
                RemindersTabItem(
                    count = selectedTab,
                    selected = tab == AccountTab.REMINDERS,
                    onClick = { onSelectTab(AccountTab.REMINDERS) },
                    modifier = Modifier.weight(1f),
                )
                AllTabItem(
                    count = allCount,
                    selected = tab == AccountTab.ALL,
                    onClick = { onSelectTab(AccountTab.ALL) },
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * The label colour animates between primary and secondary over 300 ms when selected changes. The
 * count badge is shown only when the count is positive.
 */
@Composable
fun RemindersTabItem(
    count: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val textColor by animateColorAsState(
        targetValue = if (selected) ClickAppTheme.colors.primary.primary else ClickAppTheme.colors.primary.secondary,
        animationSpec = tween(durationMillis = 300),
        label = "textColor"
    )
    Row(
        modifier = modifier
            .height(40.dp)
            .clip(RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .myIdTest("tab_to_pay"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ClickAppText(
            text = stringResource(id = R.string.uz_click_sdk_reminders),
            style = ClickAppTheme.typography.labelSmall,
            color = textColor
        )
        // This 4.dp spacer is added even when no badge follows it, so the label sits slightly left
        // of centre when the count is zero.
        Spacer(Modifier.width(4.dp))
        // A count of zero or less hides the badge completely, and the number is otherwise shown as
        // plain digits with no dot.
        if (count > 0) {
            CountMessagesText(
                text = "$count",
                showDot = false,
                textColor = ClickAppTheme.colors.highlight.warning,
            )
        }
    }
}

/**
 * Like RemindersTabItem, except that the count is placed inside the label string rather than shown
 * as a separate badge.
 */
@Composable
fun AllTabItem(
    count: Int,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val textColor by animateColorAsState(
        targetValue = if (selected) {
            ClickAppTheme.colors.primary.primary
        } else {
            ClickAppTheme.colors.primary.secondary
        },
        animationSpec = tween(durationMillis = 300),
        label = "textColor",
    )
    Box(
        modifier = modifier
            .height(40.dp)
            .clip(RoundedCornerShape(6.dp))
            .clickable(onClick = onClick)
            .myIdTest("tab_all"),
        contentAlignment = Alignment.Center,
    ) {
        // The count is passed as a string format argument to uz_click_sdk_all_accounts, so the
        // localized resource decides where the number appears.
        ClickAppText(
            text = stringResource(id = R.string.uz_click_sdk_all_accounts, count.toString()),
            color = textColor,
            style = ClickAppTheme.typography.labelSmall,
        )
    }
}

/**
 * A centred message for an empty reminders list. The 16.dp vertical padding keeps some height in
 * the card even without rows.
 */
@Composable
fun RemindersEmptyRow(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ClickAppText(
            text = stringResource(id = R.string.uz_click_sdk_no_services),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            color = ClickAppTheme.colors.primary.secondary,
            style = ClickAppTheme.typography.bodyMedium
        )
    }
}

/**
 * The empty accounts state shows a title, a description and an add-account button, plus an
 * identity verification button for users who are not verified.
 */
@Composable
fun AccountsEmptyRow(
    modifier: Modifier = Modifier,
    onAddAccount: () -> Unit,
    onVerify: () -> Unit,
    isIdentityVerified: Boolean,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        ClickAppText(
            text = stringResource(id = R.string.uz_click_sdk_no_accounts_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            textAlign = TextAlign.Center,
            color = ClickAppTheme.colors.primary.secondary,
            style = ClickAppTheme.typography.titleSmall
        )
        ClickAppText(
            text = stringResource(id = R.string.uz_click_sdk_no_accounts_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            textAlign = TextAlign.Center,
            color = ClickAppTheme.colors.primary.secondary,
            style = ClickAppTheme.typography.labelMedium
        )
        ClickAppSecondaryButton(
            text = stringResource(id = R.string.uz_click_sdk_add_account),
            onClick = onAddAccount,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp)
                .myIdTest("add_account_button")
        )
        // The 8.dp spacer is inside the condition, so verified users get no extra gap under the
        // add button.
        if (!isIdentityVerified) {
            Spacer(Modifier.height(8.dp))
            ClickAppTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .myIdTest("verify_identity"),
                text = stringResource(id = R.string.uz_click_sdk_verify_identity),
                onClick = onVerify
            )
        }
    }
}


/**
 * One account line: logo, name, then either the account number or an unavailable chip, and a
 * balance on the right when one is known. A tap anywhere in the row calls onClick without a
 * ripple.
 */
@Composable
fun AccountRow(
    modifier: Modifier = Modifier,
    account: MyHomeAccount,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .noRippleClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Coil loads account.logo asynchronously. If the request fails, the SDK logo drawable is
        // shown, over the inner box background colour.
        AsyncImage(
            model = account.logo,
            contentDescription = null,
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(ClickAppTheme.colors.container.innerBoxBackground),
            error = painterResource(
                id = R.drawable.uz_click_sdk_logo
            ),
        )

        Spacer(Modifier.width(12.dp))

        // weight(1f) lets the text column take the width left over. The balance keeps its natural
        // width at the end, and long names or account numbers are cut with an ellipsis instead of
        // pushing it off the screen.
        Column(
            modifier = Modifier.weight(1f),
        ) {
            ClickAppText(
                text = account.name,
                style = ClickAppTheme.typography.bodyLarge,
                modifier = Modifier
                    .myIdTest("account_name"),
                color = ClickAppTheme.colors.primary.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            Spacer(Modifier.height(4.dp))

            // isAvailable controls two things: whether the account number or the error chip is
            // shown, and whether a balance can appear at all.
            if (account.isAvailable) {
                ClickAppText(
                    text = account.account,
                    style = ClickAppTheme.typography.labelMedium,
                    modifier = Modifier.myIdTest("account_number"),
                    color = ClickAppTheme.colors.primary.secondary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            } else {
                // The chip background is the associate error colour at 0.16 alpha, clipped to a
                // pill, behind a 12.dp error icon and a single line of text.
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ClickAppTheme.colors.associate.error.copy(0.16f))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(R.drawable.uz_click_sdk_error),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = ClickAppTheme.colors.container.error
                    )

                    Spacer(Modifier.width(4.dp))

                    ClickAppText(
                        text = stringResource(R.string.uz_click_sdk_service_unavailable),
                        style = ClickAppTheme.typography.bodySmall,
                        color = ClickAppTheme.colors.primary.error,
                        maxLines = 1
                    )
                }

            }
        }

        Spacer(Modifier.width(12.dp))

        // Both conditions are needed. An unavailable account never shows a balance, and a null
        // totalAmount hides it even for an available account. The pre-formatted formattedBalance
        // string is displayed, not totalAmount itself.
        if (account.isAvailable && account.totalAmount != null) {
            CashText(
                text = account.formattedBalance,
                currency = stringResource(R.string.uz_click_sdk_sum),
                currencyStyle = ClickAppTheme.typography.labelMedium,
                style = ClickAppTheme.typography.titleMedium,
                modifier = Modifier.myIdTest("account_balance"),
                color = if (account.totalAmount < BigDecimal.ZERO) {
                    ClickAppTheme.colors.primary.error
                } else {
                    ClickAppTheme.colors.primary.primary
                },
            )
        }
    }
}
