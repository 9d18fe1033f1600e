/*
 * Draws a screen for choosing a home. While the state is loading it shows only a centered spinner;
 * otherwise it shows a scaffold with a top bar, a rounded scrolling list of homes and a bottom
 * button. The route composable reads the view model's state in a lifecycle-aware way and passes it
 * to the stateless screen. It also starts one collection of the view model's event flow, which
 * HomeSelectorFlowCollector turns into navigation callbacks. Each row sends its home id upward
 * when clicked.
 */
package uz.myid.android.sdk

import android.text.TextUtils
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
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import coil.compose.AsyncImage

@Composable
fun MyHomeSelectorScreen(
    state: HomeSelectorState,
    onBack: () -> Unit,
    onItemClick: (id: Long) -> Unit,
    onAddHomeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // While loading, the scaffold and its bars are not composed at all, and the caller's modifier
    // goes to this full-screen box instead.
    if (state.isLoading) Box(modifier
        .fillMaxSize()
        .background(getAppColor().background.background), Alignment.Center) {
        CircularProgressIndicator()
    } else {
        // The scaffold measures the top and bottom bars and hands their sizes to the body as
        // paddingValues, so the list is not drawn under them.
        Scaffold(
            modifier = modifier,
            topBar = { HomeSelectorTopBar(onBack) },
            bottomBar = { AddHomeButton(onAddHomeClick) },
            containerColor = getAppColor().background.background
        ) { paddingValues ->
            MyHomeSelectorBody(state, onItemClick, paddingValues)
        }
    }
}

@Composable
fun MyHomeSelectorRoute(
    modifier: Modifier = Modifier,
    viewModel: HomeSelectorViewModel = hiltViewModel(),
    onBack: () -> Unit,
    onHomeClick: (id: Long) -> Unit,
    onAddNewHome: () -> Unit,
    onOpenRoot: (id: Long?) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state value recomposes
    // the screen.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // With the key Unit, this effect starts once when the route enters composition and is
    // cancelled when it leaves. Because collect suspends for the flow's whole life, the collector
    // keeps the onOpenRoot and onAddNewHome lambdas from the first composition.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.collect(HomeSelectorFlowCollector(onOpenRoot, onAddNewHome))
    }

    MyHomeSelectorScreen(
        state = state,
        onBack = onBack,
        onItemClick = onHomeClick,
        onAddHomeClick = viewModel::onRetryClicked,
        modifier = modifier
    )
}

@Composable
internal fun MyHomeSelectorBody(
    state: HomeSelectorState,
    onItemClick: (id: Long) -> Unit,
    paddingValues: PaddingValues
) = Box(
    Modifier
        .fillMaxSize()
        .padding(paddingValues)
        .padding(16.dp, 16.dp)
) {
    // Clipping comes before the background, so the surface color takes the island shape. The list
    // fills the width, and its height depends on its content.
    LazyColumn(
        Modifier
            .fillMaxWidth()
            .clip(getAppShapes().islandShape)
            .background(getAppColor().background.surface)
    ) {
        addHomeItems(state, onItemClick)
    }
}

/**
 * The inset padding comes before the background, so the background color is drawn above the
 * navigation bar and not behind it.
 */
@Composable
internal fun AddHomeButton(onAddHomeClick: () -> Unit) = Box(
    Modifier
        .fillMaxWidth()
        .windowInsetsPadding(WindowInsets.navigationBars)
        .background(getAppColor().background.background)
        .padding(16.dp, 8.dp)
) {
    PrimaryButton(
        stringResource(R.string.add_home_button_text),
        onAddHomeClick,
        Modifier.fillMaxWidth(),
        testTag = "add_home"
    )
}

@Composable
private fun HomeSelectorTopBar(onBack: () -> Unit) =
    TopNavBar(
        title = { Text(stringResource(R.string.home_selector_title)) },
        subtitle = { Text(stringResource(R.string.home_selector_subtitle)) },
        navigationIcon = { NavBarBackButton(onClick = onBack) },
    )

@Composable
private fun HomeSelectorRow(
    item: MyHomeDetailsState,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = "home_item"
) = Box(
    modifier
        .fillMaxWidth()
        .testTagIfEnabled(testTag)
        .clickable(onClick = onClick)
        .padding(12.dp, 12.dp)
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The image has no content description. It is cropped to fill 80×60dp, and the background
        // color shows while it loads or when it has no image.
        AsyncImage(
            item.image,
            null,
            Modifier
                .size(80.dp, 60.dp)
                .clip(getAppShapes().gardenShape)
                .background(getAppColor().background.background),
            contentScale = ContentScale.Crop
        )
        Spacer(Modifier.size(12.dp))
        // The weight lets the text column take the width left after the image, spacer and arrow.
        // This makes long names end in an ellipsis instead of pushing the arrow out.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            Text(
                text = item.name,
                color = getAppColor().textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getAppTypo().title
            )
            // The address line appears only when the address is not empty. A name-only row is
            // therefore shorter.
            if (!TextUtils.isEmpty(item.address)) Text(
                text = item.address,
                color = getAppColor().textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = getAppTypo().caption
            )
        }
        Icon(
            painterResource(DrawableIds.rowArrowIcon),
            null,
            Modifier.size(16.dp),
            getAppColor().icon.primary
        )
    }
}

/**
 * Rows are keyed by home id, so ids must be unique within state.homes. Each row gets its own test
 * tag; for example, id 7 gives "home_item_7".
 */
private fun LazyListScope.addHomeItems(
    state: HomeSelectorState,
    onItemClick: (id: Long) -> Unit
) = items(state.homes, { it.id }) { item ->
    HomeSelectorRow(item, { onItemClick(item.id) }, testTag = "home_item_${item.id}")
}
