/*
 * Supplies the stateless Compose pieces of the home screen: a holder for its handlers, the pager's
 * dot indicator, the row of four actions, the services row, the adverts pager and the monthly
 * expense chart. Callers pass plain state and lambdas down, and every click goes straight back out
 * through a lambda, so no state is shared here beyond the pager state that AdsSliderSection
 * remembers. For the chart, formatBarAmount and barFillFraction turn amounts into the text and
 * fill fraction that ExpenseLegendItem takes, and ExpenseScaleIndicator runs formatBarAmount over
 * quarters of the top value.
 */
package uz.myid.android.sdk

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.collections.immutable.ImmutableList

/*
 * The home screen's pieces (MyHomeScreen in MyHomeScreenKt.kt) that stand nowhere or only as
 * decompiled Java, written small from their callers and that Java; sizes and colour pairings chosen.
 */

/** The screen's handlers, as MyHomeRoute hands HomeViewModel's to MyHomeScreen. */
class MyHomeCallbacks(
    val onPageChanged: (Int) -> Unit,
    val onAddAccountClick: () -> Unit,
    val onAccountClick: (Long) -> Unit,
    val onTabSelected: (AccountTab) -> Unit,
    val onBackClick: () -> Unit,
    val onSupportClick: () -> Unit,
    val onDocumentsClick: () -> Unit,
    val onServiceClick: (ServiceState) -> Unit,
    val onHomeAccessClick: () -> Unit,
    val onOpenSelectableSheetClicked: () -> Unit,
    val onExpensesClick: () -> Unit,
    val onSeeAllServicesClick: () -> Unit,
    val onAdsClick: (AdState) -> Unit,
    val onIdentificationClick: () -> Unit,
    val onExpenseItemSelected: (BarData) -> Unit,
)

/**
 * The pager's dots (PageIndicatorComposables.drawPageIndicator): the current page's dot active,
 * the last one drawn as the add icon.
 */
@Composable
fun PageIndicator(modifier: Modifier = Modifier, count: Int, current: Int) {
    /**
     * Clip runs before background so the glass fill is rounded, and the padding after it is inner.
     * The 18dp height less 4dp of padding on each side leaves 10dp, which is exactly the add
     * icon's size.
     */
    Row(
        modifier = modifier
            .height(18.dp)
            .clip(CircleShape)
            .background(AppTheme.colors.background.Glass)
            .padding(4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A count of zero draws nothing. A current index outside 0 until count leaves every item
        // in the secondary colour.
        for (index in 0 until count) {
            val color = if (index == current) AppTheme.colors.icon.AlwaysWhite else AppTheme.colors.icon.Secondary
            // The last index becomes the add icon. With count 3 and current 2, dots 0 and 1 are
            // grey and the icon is white; with count 1, only the icon shows.
            if (index != count - 1) {
                Box(modifier = Modifier.size(8.dp).clip(CircleShape).background(color))
            } else {
                Icon(painterResource(R.drawable.add_icon), null, Modifier.size(10.dp), tint = color)
            }
        }
    }
}

/**
 * The home's actions (MyHomeActionsSectionKt.MyHomeActionsSectionContent): expenses, documents,
 * management and help, each a quarter of the row.
 */
@Composable
fun MyHomeActionsSection(
    modifier: Modifier = Modifier,
    onDocumentsClick: () -> Unit,
    onManagementClick: () -> Unit,
    onHelpClick: () -> Unit,
    onExpensesClick: () -> Unit,
) {
    // The first horizontal padding comes before the clip, so it acts as an outer margin. The
    // paddings after the background are inset inside the rounded island.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.Island)
            .padding(horizontal = 8.dp)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Each of the four items gets weight 1f, so each takes an equal quarter of the width left
        // after the three 8dp gaps. The last argument becomes the item's test tag.
        HomeActionMenu(R.drawable.ic_reports, stringResource(R.string.my_home_action_expenses), onExpensesClick, Modifier.weight(1f), "action_expenses")
        HomeActionMenu(R.drawable.img_document_default, stringResource(R.string.my_home_action_documents), onDocumentsClick, Modifier.weight(1f), "action_documents")
        HomeActionMenu(R.drawable.ic_user_2, stringResource(R.string.my_home_access_manage), onManagementClick, Modifier.weight(1f), "action_management")
        HomeActionMenu(R.drawable.ic_support, stringResource(R.string.my_home_action_help), onHelpClick, Modifier.weight(1f), "action_help")
    }
}

/** One action (HomeActionMenuKt.HomeActionMenuContent): the icon on its square, the label under it. */
@Composable
private fun HomeActionMenu(icon: Int, text: String, onClick: () -> Unit, modifier: Modifier, tag: String) {
    // Padding comes before testTag and clickable, so the tag and the click area cover only the
    // inner region. The 2dp and 16dp margins do not react to a tap.
    Column(
        modifier = modifier.padding(horizontal = 2.dp, vertical = 16.dp).testTag(tag).clickable(onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A 52dp rounded square holding the centred 32dp icon leaves 10dp of margin around the
        // icon.
        Box(
            modifier = Modifier.size(52.dp).clip(RoundedCornerShape(16.dp)).background(AppTheme.colors.background.Ocean),
            contentAlignment = Alignment.Center,
        ) {
            Icon(painterResource(icon), null, Modifier.size(32.dp), tint = AppTheme.colors.icon.Accent)
        }
        Spacer(modifier = Modifier.height(6.dp))
        // A single line with an ellipsis keeps every label the same height, because a
        // quarter-width column cuts long labels short.
        Text(
            text = text,
            color = AppTheme.colors.text.Primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.footerRegular,
        )
    }
}

/** The home's services: the title, see all, a row of the services. */
@Composable
fun ServicesSectionUpdate(
    services: List<ServiceState>,
    modifier: Modifier = Modifier,
    onItemClick: (ServiceState) -> Unit,
    onSeeAllClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.Island)
            .padding(vertical = 16.dp)
    ) {
        // The title's weight 1f takes all the free width, which pushes "see all" to the end of the
        // row.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.my_home_services_tab_category),
                modifier = Modifier.weight(1f),
                color = AppTheme.colors.text.Primary,
                style = AppTheme.typography.title,
            )
            // Only this text is clickable, not the whole header row.
            Text(
                text = stringResource(R.string.see_all),
                modifier = Modifier.clickable(onClick = onSeeAllClick),
                color = AppTheme.colors.text.Accent,
                style = AppTheme.typography.body2Medium,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
        // The content padding insets the first and last items by 16dp, yet the row still scrolls
        // under the island's edges.
        LazyRow(contentPadding = PaddingValues(horizontal = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are keyed by service id, so ids must be unique within services: Compose lazy
            // lists reject duplicate keys.
            items(services, key = { it.id }) { service ->
                Column(
                    modifier = Modifier.width(80.dp).clickable { onItemClick(service) },
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Coil loads service.image asynchronously into a fixed 48dp box, so the layout
                    // does not shift while the image loads.
                    AsyncImage(model = service.image, contentDescription = null, modifier = Modifier.size(48.dp))
                    Spacer(modifier = Modifier.height(6.dp))
                    // Up to two centred lines fit within the 80dp column, and longer titles end in
                    // an ellipsis.
                    Text(
                        text = service.title,
                        color = AppTheme.colors.text.Primary,
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTheme.typography.footerRegular,
                    )
                }
            }
        }
    }
}

/** The home's adverts, one a page. */
@Composable
fun AdsSliderSection(images: List<AdState>, modifier: Modifier = Modifier, onAdClick: (AdState) -> Unit) {
    // The page count lambda reads images.size, so the pager follows a new list's size. An empty
    // list gives zero pages and draws nothing.
    val pagerState = rememberPagerState { images.size }
    // With 16dp of side padding and 8dp between pages, about 8dp of each neighbouring advert shows
    // at the edges.
    HorizontalPager(
        state = pagerState,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        pageSpacing = 8.dp,
    ) { page ->
        val ad = images[page]
        Card(onClick = { onAdClick(ad) }, shape = RoundedCornerShape(16.dp)) {
            // Crop fills the full width at a fixed 160dp height, cutting off whatever part of the
            // image does not fit that ratio.
            AsyncImage(
                model = ad.image,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().height(160.dp),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

/* The monthly chart's pieces (MonthlyChartRow). */

object ExpenseChartDefaults {
    /** With no top given, the bars stand empty. */
    fun defaultMaxTotal(): BigDecimal = BigDecimal.ZERO
}

/** A category of the selected month's legend. */
data class LegendEntry(val name: String, val amount: BigDecimal, val color: String, val percent: Float)

/** A bar's amount over it, in thousands ("12.5k"). */
fun formatBarAmount(amount: BigDecimal): String =
    if (amount.abs() < BigDecimal(1000)) amount.format()
    else amount.divide(BigDecimal(1000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "k"

/** The share of [max] a bar fills, 0 to 1. */
fun barFillFraction(amount: BigDecimal, max: BigDecimal): Float =
    if (max <= BigDecimal.ZERO) 0f else amount.divide(max, 4, RoundingMode.HALF_UP).toFloat().coerceIn(0f, 1f)

/** The scale beside the bars: the top, its three quarters, half, quarter and zero. */
@Composable
fun ExpenseScaleIndicator(maxTotal: BigDecimal, modifier: Modifier = Modifier) {
    // SpaceBetween over the fixed 219dp spreads the five labels from top to bottom, and steps run
    // 4 down to 0. Dividing by 4 always terminates, so the divide is exact. For example, a
    // maxTotal of 10000 gives 10000, 7500, 5000, 2500 and 0, shown as "10k", "7.5k", "5k", "2.5k"
    // and the formatted zero. In formatBarAmount, 12345 rounds down to 12.3 and shows "12.3k",
    // while 10.0 is stripped to "10".
    Column(modifier = modifier.height(219.dp).padding(end = 8.dp), verticalArrangement = Arrangement.SpaceBetween) {
        (4 downTo 0).forEach { step ->
            Text(
                text = formatBarAmount(maxTotal.multiply(BigDecimal(step)).divide(BigDecimal(4))),
                color = AppTheme.colors.text.Secondary,
                maxLines = 1,
                style = AppTheme.typography.footerRegular,
            )
        }
    }
}

/** A month's bar: its amount, the bar filled to its share (the selected month's in the accent), the month. */
@Composable
fun ExpenseLegendItem(
    modifier: Modifier = Modifier,
    label: String,
    fills: ImmutableList<MyHomeMonthlyDetailsResponse>,
    amountText: String,
    fillFraction: Float,
    isSelected: Boolean,
    isEmpty: Boolean,
) {
    // The fixed 247dp column holds the amount text, the weighted bar area and the month label, so
    // the bar area gets whatever height the two texts leave over.
    Column(modifier = modifier.width(40.dp).height(247.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(text = amountText, color = AppTheme.colors.text.Secondary, maxLines = 1, style = AppTheme.typography.footerRegular)
        // Bottom alignment anchors the bar to the label, so the bar grows upward.
        Box(modifier = Modifier.weight(1f).width(24.dp), contentAlignment = Alignment.BottomCenter) {
            // An empty month keeps its slot and its texts but draws no bar.
            if (!isEmpty) {
                // The height is 180dp times fillFraction. A fraction of 0.75 from barFillFraction,
                // for 7500 of a 10000 top, gives a 135dp bar. The selected month uses the accent
                // fill and the others use the disabled fill.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp * fillFraction)
                        .clip(RoundedCornerShape(6.dp))
                        .background(if (isSelected) AppTheme.colors.background.Accent else AppTheme.colors.background.Disabled)
                )
            }
        }
        // The label's colour also marks the selected month.
        Text(
            text = label,
            color = if (isSelected) AppTheme.colors.text.Primary else AppTheme.colors.text.Secondary,
            maxLines = 1,
            style = AppTheme.typography.footerRegular,
        )
    }
}

/** The selected month's categories: a dot in each one's colour, its name, amount and share. */
@Composable
fun ExpenseCategoryLegend(entries: List<LegendEntry>, currency: String, modifier: Modifier = Modifier) {
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        entries.forEach { entry ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // entry.color must be a string that android.graphics.Color.parseColor accepts,
                // such as "#RRGGBB" or "#AARRGGBB", since parseColor throws
                // IllegalArgumentException on anything else.
                Box(modifier = Modifier.size(10.dp).clip(CircleShape).background(Color(android.graphics.Color.parseColor(entry.color))))
                Spacer(modifier = Modifier.width(6.dp))
                // The name's weight 1f takes the free width and pushes the amount and the share to
                // the end, and a long name is cut to one line.
                Text(text = entry.name, modifier = Modifier.weight(1f), color = AppTheme.colors.text.Primary, maxLines = 1, style = AppTheme.typography.body1Medium)
                Text(text = entry.amount.format() + " " + currency, color = AppTheme.colors.text.Primary, style = AppTheme.typography.body2Regular)
                // toInt truncates toward zero, so 33.9 shows as "33%". The fixed 48dp, end-aligned
                // slot keeps the shares lined up in one column.
                Text(
                    text = "${entry.percent.toInt()}%",
                    modifier = Modifier.width(48.dp),
                    color = AppTheme.colors.text.Secondary,
                    textAlign = TextAlign.End,
                    style = AppTheme.typography.body2Regular,
                )
            }
        }
    }
}
