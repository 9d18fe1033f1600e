/*
 * Supplies the services tab's data types and the pieces its screen is built from. Scroll state
 * goes into rememberHeaderScrollOffset, which gives a pixel offset capped at the header height.
 * rememberCollapsingColors turns that offset into a 0..1 fraction and blends the default colours
 * into a per-frame colour set. CollapsibleScaffold paints the fixed gradient, draws the content
 * and then draws the header over it with the blended background. The cards and the ads row render
 * LazyItem and MyHomeAdModel values and report taps through the lambdas they are given.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/*
 * The pieces of My Home's services tab (MyHomeServicesScreen, CategoryViewModel) that stand
 * nowhere, written from their callers; sizes and colour pairings are chosen.
 */

/** A service of the tab (MyHomeMappers2.toServiceModel); span is its width of the grid's three columns. */
data class LazyItem(
    val id: Long,
    val title: String,
    val image: String,
    val link: String,
    val span: Int,
    val subTitle: String?,
) {
    /**
     * key returns id unchanged, so two items with equal ids produce equal keys.
     */
    val key: Long get() = id
}

/** An advert of the tab (MyHomeMappers2.toAdsModel). */
data class MyHomeAdModel(val id: Long, val title: String, val image: String, val link: String, val description: String)

/**
 * All fields default to empty values, so a state built with no arguments renders an empty tab; an
 * empty adsTitle makes AdsSection drop its heading.
 */
data class MyHomeServicesUiState(
    val headerImage: String? = null,
    val serviceList: ImmutableList<LazyItem> = persistentListOf(),
    val categoryList: ImmutableList<LazyItem> = persistentListOf(),
    val ads: ImmutableList<MyHomeAdModel> = persistentListOf(),
    val adsTitle: String = "",
)

/**
 * Sealed, so a when over events must cover TitleEvent, the only event declared here.
 */
sealed interface MyHomeServicesEvent {
    /** A tapped service's or advert's link. */
    data class TitleEvent(val value: String) : MyHomeServicesEvent
}

/** CollapsibleConfig's defaults. */
object CollapsibleDefaults {
    /**
     * Height of the expanded header; the gradient and the collapse fraction are both measured
     * against the header's pixel height.
     */
    fun headerHeight(): Dp = 240.dp
    fun topSpacing(): Dp = TopNavBarHeight
    fun gradientHeight(): Dp = 24.dp
    /**
     * Scrim height used when the header fades; the variant without fade uses zero, so no scrim is
     * drawn.
     */
    fun scrimHeightWithFade(): Dp = 56.dp
    fun scrimHeightWithoutFade(): Dp = 0.dp
}

/**
 * Reads AppTheme during composition; the initial text and icon colours are always white, for use
 * over the gradient, and the scrolled ones are the normal primary and secondary colours.
 */
@Composable
internal fun defaultScreenColors(): CollapsingGradientScreenColors {
    val colors = AppTheme.colors
    return CollapsingGradientScreenColors(
        solidBackgroundColor = colors.background.Island,
        gradientTopColor = colors.background.Accent,
        gradientEndColor = colors.background.Ocean,
        initialTitleColor = colors.text.AlwaysWhite,
        scrolledTitleColor = colors.text.Primary,
        initialSubtitleColor = colors.text.AlwaysWhite,
        scrolledSubtitleColor = colors.text.Secondary,
        initialIconColor = colors.icon.AlwaysWhite,
        scrolledIconColor = colors.icon.Primary,
    )
}

/** How far the grid has scrolled under the header, up to its height. */
@Composable
internal fun rememberHeaderScrollOffset(state: LazyGridState, headerHeightPx: Float): Float {
    // Keyed on both inputs, so a new list state or header height builds a new derived state;
    // derivedStateOf notifies only when the capped value changes, so scrolling past the header
    // causes no further recomposition.
    val offset by remember(state, headerHeightPx) {
        derivedStateOf {
            // Once the first item is off screen its scroll offset no longer measures the header,
            // so the full height is used; with a height of 600px, offset 250 gives 250, offset 900
            // gives 600, and index 2 gives 600.
            if (state.firstVisibleItemIndex > 0) headerHeightPx
            else state.firstVisibleItemScrollOffset.toFloat().coerceAtMost(headerHeightPx)
        }
    }
    return offset
}

/** How far the list has scrolled under the header, up to its height (the home screen's). */
@Composable
internal fun rememberHeaderScrollOffset(state: LazyListState, headerHeightPx: Float): Float {
    // Same capping rule as the grid overload, for screens that scroll a LazyListState.
    val offset by remember(state, headerHeightPx) {
        derivedStateOf {
            if (state.firstVisibleItemIndex > 0) headerHeightPx
            else state.firstVisibleItemScrollOffset.toFloat().coerceAtMost(headerHeightPx)
        }
    }
    return offset
}

/** The colours of the header at [offset]: the initial ones blend into the scrolled ones. */
@Composable
internal fun rememberCollapsingColors(
    offset: Float,
    headerHeightPx: Float,
    colors: CollapsingGradientScreenColors,
): CollapsingGradientScreenColors {
    // The guard keeps a zero height from dividing by zero; with a height of 600px, offset 150
    // gives 0.25 and offset 900 is clamped to 1.
    val fraction = if (headerHeightPx > 0f) (offset / headerHeightPx).coerceIn(0f, 1f) else 0f
    return remember(fraction, colors) {
        // Only four fields are replaced: the initial* fields now hold the blended colour and the
        // rest are copied unchanged; the solid background starts fully transparent, so at fraction
        // 0.25 it is a quarter of the way to the island colour.
        colors.copy(
            solidBackgroundColor = lerp(Color.Transparent, colors.solidBackgroundColor, fraction),
            initialTitleColor = lerp(colors.initialTitleColor, colors.scrolledTitleColor, fraction),
            initialSubtitleColor = lerp(colors.initialSubtitleColor, colors.scrolledSubtitleColor, fraction),
            initialIconColor = lerp(colors.initialIconColor, colors.scrolledIconColor, fraction),
        )
    }
}

/** The content over the screen's gradient, with the header on top taking [colors]' background. */
@Composable
internal fun CollapsibleScaffold(
    config: CollapsibleConfig,
    colors: CollapsingGradientScreenColors,
    defaultColors: CollapsingGradientScreenColors,
    header: @Composable () -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The gradient runs over the header's height; below it the end colour goes on.
    val gradientEnd = with(LocalDensity.current) { config.totalHeight.toPx() }
    // Box draws its children in order, so the content is drawn first and the header is drawn last,
    // on top of the scrolled content.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    0f to defaultColors.gradientTopColor,
                    1f to defaultColors.gradientEndColor,
                    endY = gradientEnd,
                )
            )
    ) {
        content()
        // The header box only fills the width; its height comes from whatever header() lays out.
        Box(modifier = Modifier.fillMaxWidth().background(colors.solidBackgroundColor)) { header() }
    }
}

/**
 * Clip comes before background and clickable so the fill and the ripple follow the rounded
 * corners; padding comes after clickable so the touch area includes the padding.
 */
@Composable
internal fun ServiceCard(service: LazyItem, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.background.Island)
            .clickable(onClick = onClick)
            .padding(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(model = service.image, contentDescription = null, modifier = Modifier.size(40.dp))
        Spacer(Modifier.size(8.dp))
        Text(text = service.title, color = AppTheme.colors.text.Primary, style = AppTheme.typography.footerRegular, maxLines = 2)
    }
}

/**
 * The subtitle line appears only when subTitle is non-null; otherwise the title sits alone beside
 * the 40dp image.
 */
@Composable
internal fun CategoryCard(category: LazyItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppTheme.colors.background.Island)
            .clickable(onClick = onClick)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(model = category.image, contentDescription = null, modifier = Modifier.size(40.dp))
        Spacer(Modifier.width(12.dp))
        Column {
            Text(text = category.title, color = AppTheme.colors.text.Primary, style = AppTheme.typography.body1Medium)
            category.subTitle?.let {
                Text(text = it, color = AppTheme.colors.text.Secondary, style = AppTheme.typography.footerRegular)
            }
        }
    }
}

@Composable
internal fun AdsSection(
    ads: ImmutableList<MyHomeAdModel>,
    title: String,
    onClick: (MyHomeAdModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        if (title.isNotEmpty()) {
            Text(text = title, color = AppTheme.colors.text.Primary, style = AppTheme.typography.body1Semibold)
            Spacer(Modifier.size(8.dp))
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Items are given no key, so the row identifies ads by their position.
            items(ads) { ad ->
                Column(
                    modifier = Modifier
                        .width(240.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .background(AppTheme.colors.background.Island)
                        .clickable { onClick(ad) }
                        .padding(12.dp)
                ) {
                    AsyncImage(model = ad.image, contentDescription = null, modifier = Modifier.fillMaxWidth().size(96.dp))
                    Text(text = ad.title, color = AppTheme.colors.text.Primary, style = AppTheme.typography.body1Medium)
                    Text(text = ad.description, color = AppTheme.colors.text.Secondary, style = AppTheme.typography.footerRegular)
                }
            }
        }
    }
}
