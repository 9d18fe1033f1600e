/*
 * Shows a help screen that lists support contacts from a view model, with a back button and a
 * centred spinner while loading. HomeHelpRoute collects the view model's state in a
 * lifecycle-aware way and passes it to the stateless HomeHelpScreen. HomeHelpScreen draws either
 * the spinner or a lazy list of rows. Tapping a row hands that item's phone string to the view
 * model's onSupportItemClicked. Events from the view model's uiState flow become calls to the
 * caller's onItemClick.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Entry point of the help screen: connects the view model to [HomeHelpScreen].
 */
@Composable
fun HomeHelpRoute(
    modifier: Modifier = Modifier,
    viewModel: HeldRequestOtpViewModel = hiltViewModel(),
    onBackClick: () -> Unit,
    onItemClick : (String) -> Unit,
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so state
    // updates arrive only while the screen is visible.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Because it is keyed on Unit, the collector starts once when the route enters composition and
    // is cancelled when the route leaves; recompositions do not restart it.
    LaunchedEffect(Unit) {
        // Each ItemSelected emitted on uiState is forwarded as its value to the caller's
        // onItemClick, so the reaction to a selection happens outside the view model.
        viewModel.uiState.collect { event ->
            when (event) {
                is HelpEvent.ItemSelected -> onItemClick(event.value)
            }
        }
    }
    // Row clicks go to the view model, not straight to onItemClick; the caller learns of a
    // selection only through the uiState collector above.
    HomeHelpScreen(
        state = state,
        modifier = modifier,
        onBackClick = onBackClick,
        onItemClick = viewModel::onSupportItemClicked
    )
}

/**
 * Stateless help screen.
 */
@Composable
fun HomeHelpScreen(
    state: SupportState,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
    onItemClick: (String) -> Unit = {}

) {
    // The background is applied before the status-bar insets padding, so the screen colour fills
    // behind the status bar while the content starts below it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(getAppColor().background.screen)
            .windowInsetsPadding(WindowInsets.statusBars)
    ) {
        TopNavBar(
            title = {},
            navigationIcon = {
                HomeHelpTopBarContent(
                    onBackClick = onBackClick
                )
            },
        )

        // While loading, only the top bar and a centred 20 dp spinner are shown, and the list is
        // never composed.
        if (state.isLoading) {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(getAppColor().background.screen),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = getAppColor().icon.Accent
                )
            }
            // Column's lambda is inline, so this returns from HomeHelpScreen itself, and nothing
            // below is composed in the loading state.
            return
        }

        // Adds 16 dp of padding around the content and 8 dp between rows; rows are composed lazily
        // as they scroll into view.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            addSupportItems(
                state = state,
                onItemClick = onItemClick
            )
        }
    }
}

@Composable
private fun HomeHelpTopBarContent(
    onBackClick: () -> Unit
) {
    NavBarBackButton(onClick = onBackClick)
}

private fun LazyListScope.addSupportItems(
    state: SupportState,
    onItemClick: (String) -> Unit
) {
    // The list is read once so the key, content and click lambdas below all index the same list.
    val list = state.supportItems
    // The count comes from the list size, so an empty supportItems gives an empty list with no
    // placeholder; a null contentType puts every row in one reuse pool.
    items(
        count = list.size,
        key = { index -> getSupportItemKey(list[index]) },
        contentType = { null },
        itemContent = { index -> SupportItemRow(item = list[index], onClick = { onItemClick(list[index].phone)}) }
    )
}

/**
 * Compose requires these keys to be unique across the list, so each item's id must be distinct;
 * stable keys let a row keep its state when items move.
 */
private fun getSupportItemKey(item: HomeHelpItemUiState): Any {
    return item.id
}

/**
 * Single support item row.
 */
@Composable
private fun SupportItemRow(item: HomeHelpItemUiState, onClick: () -> Unit) {

    // Clipping comes before the background, so the card colour follows the rounded outline of the
    // medium shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(getAppShapes().medium)
            .background(getAppColor().cardBackground)
            .padding(16.dp)
            .clickable(
                onClick = onClick
            ),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the text column all the width left after the 24 dp gap and the 24 dp
        // arrow, so long titles wrap instead of pushing the arrow out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            Text(
                text = item.title,
                color = getAppColor().textPrimary,
                style = getAppTypo().body1Medium
            )

            // The phone is passed as a format argument and substituted into the support_page_text
            // string.
            Text(
                text = stringResource(R.string.support_page_text, item.phone),
                color = getAppColor().text.Secondary,
                style = getAppTypo().body2Regular
            )
        }

        // A null contentDescription marks the arrow as decorative, so accessibility services read
        // only the row's text.
        Icon(
            painter = painterResource(id = R.drawable.right_arrow),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = getAppColor().icon.Accent
        )
    }

}
