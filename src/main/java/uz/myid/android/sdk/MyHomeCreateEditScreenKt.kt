/*
 * Builds the screen for creating or editing a home. The route collects a ViewModel's state, passes
 * it to a stateless screen and binds each user action to a ViewModel method. The screen shows a
 * collapsing scaffold with an image pager, thumbnails, an address form, a main-home switch, an
 * optional remove row and a save button. The pager and the thumbnails share one PagerState.
 * state.selectedImageIndex scrolls the pager, and each settled page is reported back through
 * onHomeImageChange. Every value from the ViewModel's effect flow makes the route call onSaved and
 * then onBackClick.
 */
package uz.myid.android.sdk

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import air.com.ssdsoftwaresolutions.clickuz.R
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch

/**
 * Connects HomeEditViewModel to MyHomeCreateEditScreen and owns the two parts the stateless screen
 * does not have: the collector of one-off effects and the delete confirmation dialog. Both of
 * these read the same collected state as the screen.
 */
@Composable
internal fun MyHomeCreateEditRoute(
    onBackClick: () -> Unit,
    onSaved: (Any) -> Unit,
    viewModel: HomeEditViewModel = hiltViewModel(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so no
    // state updates are read while the screen is in the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    MyHomeCreateEditScreen(
        state = state,
        onBackClick = onBackClick,
        onMainHomeChange = viewModel::setMainChecked,
        onNameChange = viewModel::onTitleChanged,
        onRemoveClick = viewModel::showDeleteDialog,
        onDistrictChange = viewModel::setDistrict,
        onStreetChange = viewModel::setStreet,
        onHouseChange = viewModel::setHouseNumber,
        onFlatChange = viewModel::setFlatNumber,
        onButtonClick = viewModel::submit,
        onHomeImageChange = viewModel::setSelectedImageIndex
    )

    // События из ViewModel о сохранении/удалении дома
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the collector starts once when the route enters composition and is not
        // restarted on recomposition. Every emitted value, whatever its type, is passed to onSaved
        // and then closes the screen through onBackClick, in that order.
        viewModel.effectFlow.collect { effect ->
            onSaved(effect)
            onBackClick()
        }
    }

    // Диалог подтверждения удаления, который управляется VM
    if (state.isDialogVisible) {
        // Shown while state.isDialogVisible is true. Dismissing outside the buttons only hides it
        // through setDialogVisible(false), while the cancel button goes through cancelDelete.
        AlertDialog(
            text = { Text(stringResource(R.string.my_home_remove_confirm, state.title)) },
            onDismissRequest = { viewModel.setDialogVisible(false) },
            confirmButton = {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Both buttons take weight 1f, so they split the row width evenly apart from
                    // the 8.dp gap.
                    SecondaryButton(
                        modifier = Modifier.weight(1f),
                        text = stringResource(R.string.cancel),
                        onClick = { viewModel.cancelDelete() }
                    )
                    // This lambda does not touch isDialogVisible. The dialog stays on screen until
                    // the collected state reports it false.
                    PrimaryButton(
                        text = stringResource(R.string.confirm),
                        onClick = { viewModel.confirmDelete() },
                        modifier = Modifier.weight(1f)
                    )
                }
            },
            icon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_delete_profile),
                    contentDescription = null
                )
            }
        )
    }
}

/**
 * Holds no business state of its own. Everything shown comes from state, and every edit goes out
 * through a callback. Because all callbacks default to no-ops, the screen can be composed with
 * only a HomeEditState, for example in a preview or a test.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MyHomeCreateEditScreen(
    modifier: Modifier = Modifier,
    state: HomeEditState,
    onBackClick: () -> Unit = {},
    onMainHomeChange: (Boolean) -> Unit = {},
    onNameChange: (String) -> Unit = {},
    onRemoveClick: () -> Unit = {},
    onDistrictChange: (String) -> Unit = {},
    onStreetChange: (String) -> Unit = {},
    onHouseChange: (String) -> Unit = {},
    onFlatChange: (String) -> Unit = {},
    onButtonClick: () -> Unit = {},
    onHomeImageChange: (Int) -> Unit = {},
) {
    // The same list state drives the LazyColumn below and rememberCollapseFraction, so scrolling
    // the list is what collapses the scaffold.
    val listState = rememberLazyListState()
    // A negative selectedImageIndex starts the pager on page 0; for example, -1 becomes 0.
    // pageCount is a lambda read by the pager, so a change in state.images.size changes the page
    // count without creating a new PagerState.
    val pagerState = rememberPagerState(
        initialPage = state.selectedImageIndex.coerceAtLeast(0),
        pageCount = { state.images.size }
    )
    val colors = collapsingScaffoldColors()
    val density = LocalDensity.current
    val config = remember { CollapsingScaffoldConfig() }
    val thumbnailSize = remember(density) { 100.dp }
    // The collapse offset is turned into pixels once per offset value. The same pixel value goes
    // to rememberCollapseFraction and to the scaffold state; for example, 100.dp at density 2.5
    // gives 250f.
    val collapseOffsetPx = remember(config.collapseOffset) {
        with(density) { config.collapseOffset.toPx() }
    }
    // Combines the scroll-based fraction, the pixel offset and the colors. Its titleColor and
    // iconTint are read by the top bar below.
    val scaffoldState = rememberCollapsingScaffoldState(
        rememberCollapseFraction(listState, collapseOffsetPx),
        collapseOffsetPx,
        colors
    )

    // Прокручиваем пейджер к выбранной в стейте картинке
    LaunchedEffect(state.selectedImageIndex, state.images.size) {
        // Restarts whenever the selected index or the image count changes. It does nothing when
        // there are no images or the pager already shows that page, which stops it from
        // re-animating after the other effect reports the current page.
        if (state.images.isNotEmpty() && state.selectedImageIndex != pagerState.currentPage) {
            // Ignores indexes the pager cannot show; for example, index 5 with 3 images, or -1,
            // leaves the pager where it is.
            if (state.selectedImageIndex in 0 until state.images.size) {
                pagerState.animateScrollToPage(state.selectedImageIndex)
            }
        }
    }

    // После окончания свайпа сообщаем о выбранной картинке
    LaunchedEffect(pagerState.currentPage, pagerState.isScrollInProgress) {
        // Reports only once scrolling has stopped, so pages passed during a swipe are not sent. It
        // also runs on first composition; with selectedImageIndex -1 the pager starts at 0, and 0
        // is reported at once. When the state then carries that same index back, the effect above
        // sees the pager already on it and stays idle.
        if (!pagerState.isScrollInProgress && state.images.isNotEmpty()) {
            onHomeImageChange(pagerState.currentPage)
        }
    }

    // Gets the same config, state and colors that were used to compute the collapse, so the header
    // height and the collapse threshold agree.
    CollapsingScaffold(
        modifier = modifier,
        config = config,
        state = scaffoldState,
        colors = colors,
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    val title = if (state.isNew) {
                        stringResource(R.string.my_home_new_title)
                    } else {
                        // For an existing home the bar shows state.title, the same value bound to
                        // the name field, so the bar text changes as the user types.
                        state.title
                    }
                    Text(
                        text = title,
                        modifier = Modifier.testTagIfEnabled("myhome_title"),
                        color = scaffoldState.titleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                },
                modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars),
                navigationIcon = {
                    IconButton(
                        onClick = onBackClick,
                        modifier = Modifier.testTagIfEnabled("back_btn")
                    ) {
                        // The tint comes from the scaffold state, so the back icon changes color
                        // along with the title as the header collapses.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_back_btn),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = scaffoldState.iconTint
                        )
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color.Transparent)
            )
        },
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .imePadding()
            ) {
                // Children are drawn in order: the list, then the status bar spacer, then the
                // loading overlay. The overlay therefore lies on top of everything else.
                Box {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(bottom = 16.dp)
                    ) {
                        // Fixed keys let items keep their identity when the remove row appears or
                        // disappears between them.
                        item(key = "pager") {
                            // Header height comes from the same config the scaffold collapses
                            // with.
                            HomeImageSelectorSection(
                                modifier = Modifier.height(config.headerHeight),
                                pagerState = pagerState,
                                images = state.images
                            )
                        }
                        item(key = "thumbnail_indicator") {
                            // This modifier is applied to each thumbnail box, not to the row, so
                            // every thumbnail is 100.dp square.
                            HomeImageThumbnailsSection(
                                modifier = Modifier.size(thumbnailSize),
                                pagerState = pagerState,
                                images = state.images,
                                selectedImageId = state.selectedImageId
                            )
                        }
                        item(key = "home_details") {
                            HomeDetailsSection(
                                state = state,
                                onNameChange = onNameChange,
                                onDistrictChange = onDistrictChange,
                                onStreetChange = onStreetChange,
                                onHouseChange = onHouseChange,
                                onFlatChange = onFlatChange,
                            )
                        }
                        item(key = "main_home_selector") {
                            MainHomeSelectorSection(
                                checked = state.isMain,
                                onCheckedChange = onMainHomeChange,
                            )
                        }
                        // The remove row exists only for a home that stands (not a new one) and may
                        // be deleted (not the user's last).
                        if (!state.isNew && state.canDelete) {
                            item(key = "remove_home") {
                                RemoveSection(onClick = onRemoveClick)
                            }
                        }
                        // The spacer and the button share one item, so they always scroll
                        // together.
                        item(key = "save_button") {
                            Spacer(modifier = Modifier.height(24.dp))
                            val text = if (state.isNew) {
                                stringResource(R.string.my_home_create)
                            } else {
                                stringResource(R.string.my_home_save)
                            }
                            // Enabled only when the title is non-empty. A title of only spaces
                            // still counts as non-empty here.
                            PrimaryButton(
                                text = text,
                                onClick = onButtonClick,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                enabled = state.title.isNotEmpty(),
                                testTag = "save_home"
                            )
                        }
                    }

                    // Прозрачная подложка под статус-баром
                    Spacer(
                        modifier = Modifier
                            .background(Color.Transparent)
                            .fillMaxWidth()
                            .windowInsetsTopHeight(WindowInsets.statusBars)
                    )

                    // The full-size box catches every tap with a no-op handler, so nothing
                    // underneath can be touched while the state is loading.
                    if (state.isLoading) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .clickableWithOutRipple(onClick = {})
                                .background(AppTheme.colors.background.Backdrop)
                        ) {
                            LoadingIndicator(
                                modifier = Modifier
                                    .size(36.dp)
                                    .align(Alignment.Center)
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Emits a spacer and a row with no wrapping layout, so how the two are stacked depends on the
 * caller's layout scope.
 */
@Composable
fun RemoveSection(onClick: () -> Unit) {
    Spacer(modifier = Modifier.height(20.dp))
    // The click handler sits on the full-width row, so a tap anywhere across it calls onClick, not
    // only a tap on the icon or the text.
    Row(
        modifier = Modifier
            .padding(vertical = 4.dp)
            .fillMaxWidth()
            .testTagIfEnabled("delete_home")
            .clickableWithOutRipple(onClick = { onClick() }),
    ) {
        // Equal-weight spacers on both ends push the icon and the text to the horizontal center of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.ic_delete_profile),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = AppTheme.colors.icon.Error
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.my_home_remove),
            color = AppTheme.colors.text.Error,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body2Regular
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}

/**
 * The form keeps no local text state. Each field shows the matching state value and sends every
 * change up, so a field only changes when the caller's state does.
 */
@Composable
fun HomeDetailsSection(
    state: HomeEditState,
    onNameChange: (String) -> Unit = {},
    onDistrictChange: (String) -> Unit = {},
    onStreetChange: (String) -> Unit = {},
    onHouseChange: (String) -> Unit = {},
    onFlatChange: (String) -> Unit = {}
) {
    // Modifier order matters here: the first padding is an outer margin, the clip and background
    // form the rounded card, and the second padding spaces the fields inside that card.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.Island)
            .padding(16.dp)
    ) {
        Text(
            text = stringResource(R.string.my_home_name_title),
            style = AppTheme.typography.body1Semibold
        )
        Spacer(modifier = Modifier.height(12.dp))
        // errorText is null unless state.isTitleError is set, so the error message depends only on
        // that flag and not on the current title text.
        AppTextField(
            value = state.title,
            onValueChange = onNameChange,
            errorText = if (state.isTitleError) stringResource(R.string.my_home_name_error) else null,
            placeholder = { Text(text = stringResource(R.string.my_home_name_placeholder)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            testTag = "home_name_input"
        )
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.my_home_address_title),
            style = AppTheme.typography.body1Semibold
        )
        Spacer(modifier = Modifier.height(12.dp))
        AppTextField(
            value = state.district,
            onValueChange = onDistrictChange,
            placeholder = { Text(text = stringResource(R.string.my_home_district_placeholder)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            testTag = "home_district_input"
        )
        Spacer(modifier = Modifier.height(8.dp))
        AppTextField(
            value = state.street,
            onValueChange = onStreetChange,
            placeholder = { Text(text = stringResource(R.string.my_home_street_placeholder)) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            singleLine = true,
            testTag = "home_street_input"
        )
        Spacer(modifier = Modifier.height(8.dp))
        // KeyboardType.Number only asks for a numeric keyboard. Whatever text the field produces
        // is still passed unchanged to onHouseChange.
        AppTextField(
            value = state.houseNumber,
            onValueChange = onHouseChange,
            placeholder = { Text(text = stringResource(R.string.my_home_house_placeholder)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
            singleLine = true,
            testTag = "home_house_input"
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The last field uses ImeAction.Done, while the fields before it use Next.
        AppTextField(
            value = state.flatNumber,
            onValueChange = onFlatChange,
            placeholder = { Text(text = stringResource(R.string.my_home_flat_placeholder)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            singleLine = true,
            testTag = "home_flat_input"
        )
    }
}

/**
 * The caller's modifier goes on the inner Box, not the Column. The height passed in therefore
 * covers only the pager, and the whole item is the status bar height, plus that height, plus
 * 16.dp.
 */
@Composable
fun HomeImageSelectorSection(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    images: List<ImageItem> = emptyList(),
) {

    Column {
        Spacer(modifier = Modifier.windowInsetsTopHeight(WindowInsets.statusBars))
        Box(
            modifier = modifier.fillMaxWidth()
        ) {
            // Pages are indexed into images, so the PagerState's page count must not exceed
            // images.size. In this screen both come from state.images.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier.fillMaxSize()
            ) { page ->
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // Each image is fitted into a 320.dp square and aligned to the top center of
                    // its page.
                    AsyncImage(
                        model = images[page].url,
                        contentDescription = null,
                        modifier = Modifier.size(320.dp),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Two different markers are shown. The accent border follows pagerState.currentPage, while the
 * tick follows selectedImageId, so they can mark different images. For example, with currentPage 2
 * and selectedImageId equal to images[0].imageId, the third thumbnail gets the border and the
 * first gets the tick.
 */
@Composable
fun HomeImageThumbnailsSection(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    images: List<ImageItem> = emptyList(),
    selectedImageId: Long?
) {
    // Tied to this composition, so a scroll launched from a click is cancelled if the row leaves
    // composition.
    val scope = rememberCoroutineScope()

    LazyRow(
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Items have no keys, so thumbnails are identified by position only.
        items(images.size) { index ->
            val image = images[index]
            val targetColor = if (pagerState.currentPage == index) {
                AppTheme.colors.icon.Accent
            } else {
                Color.Transparent
            }
            // The border fades between the accent color and transparent instead of switching at
            // once when the current page changes.
            val borderColor by animateColorAsState(targetColor, label = "thumbBorder")

            // The caller's modifier fixes the size, and fillMaxSize then fills exactly that size.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
                    .background(AppTheme.colors.background.Island)
                    .border(2.dp, borderColor, RoundedCornerShape(8.dp))
                    .testTagIfEnabled("home_image_$index")
                    .clickableWithOutRipple(onClick = {
                        scope.launch { pagerState.animateScrollToPage(index) }
                    }),
            ) {
                AsyncImage(
                    model = image.url,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(AppTheme.colors.background.Island),
                    contentScale = ContentScale.Crop
                )

                // The tick appears only on the thumbnail whose imageId equals selectedImageId.
                if (selectedImageId == images[index].imageId) {
                    Icon(
                        painter = painterResource(R.drawable.ic_tick),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .size(32.dp)
                            .padding(8.dp)
                            .testTagIfEnabled("home_image_selected_$index"),
                        tint = AppTheme.colors.icon.Primary
                    )
                }
            }
        }
    }
}

/**
 * A switch row with a title and a subtitle. When enabled is false, both texts take the disabled
 * color and the switch is disabled. This screen never passes enabled, so it stays at the default
 * true.
 */
@Composable
fun MainHomeSelectorSection(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {},
    enabled: Boolean = true,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(AppTheme.colors.background.Island)
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.my_home_main_title),
                color = if (enabled) AppTheme.colors.text.Primary else AppTheme.colors.text.Disabled,
                style = AppTheme.typography.body2Regular
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.my_home_main_subtitle),
                color = if (enabled) AppTheme.colors.text.Secondary else AppTheme.colors.text.Disabled,
                style = AppTheme.typography.footerRegular
            )
        }

        // The switch shows the caller's checked value and forwards each toggle without storing it,
        // so it only flips once the caller's state changes.
        Switch(
            checked = checked,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .testTagIfEnabled("main_home_switch"),
            onCheckedChange = onCheckedChange,
            enabled = enabled
        )
    }
}
