package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/*
 * The widgets the home's create/edit screen (MyHomeCreateEditScreenKt) calls that stand nowhere,
 * written from its calls: a collapsing scaffold (the list runs under a top bar that fills in as the
 * header scrolls away) and a text field over a String. Sizes and colours chosen here.
 */

/** The header's height and how far the list scrolls until the bar is filled in. */
class CollapsingScaffoldConfig(
    val headerHeight: Dp = 320.dp,
    val collapseOffset: Dp = 240.dp,
)

/** The bar's colours: its content over the header, its content and fill once collapsed. */
class CollapsingScaffoldColors(val expandedContent: Color, val collapsedContent: Color, val collapsedContainer: Color)

@Composable
fun collapsingScaffoldColors(): CollapsingScaffoldColors = CollapsingScaffoldColors(
    expandedContent = AppTheme.colors.icon.Primary,
    collapsedContent = AppTheme.colors.text.Primary,
    collapsedContainer = AppTheme.colors.background.Ocean,
)

/** 0 with the header in full, 1 once the list has scrolled collapseOffsetPx (or past the header). */
@Composable
fun rememberCollapseFraction(listState: LazyListState, collapseOffsetPx: Float): State<Float> =
    remember(listState, collapseOffsetPx) {
        derivedStateOf {
            if (listState.firstVisibleItemIndex > 0 || collapseOffsetPx <= 0f) 1f
            else (listState.firstVisibleItemScrollOffset / collapseOffsetPx).coerceIn(0f, 1f)
        }
    }

class CollapsingScaffoldState(
    private val fraction: State<Float>,
    val collapseOffsetPx: Float,
    private val colors: CollapsingScaffoldColors,
) {
    val collapseFraction: Float get() = fraction.value

    /** The title shows as the bar fills in. */
    val titleColor: Color get() = colors.collapsedContent.copy(alpha = collapseFraction)

    val iconTint: Color get() = lerp(colors.expandedContent, colors.collapsedContent, collapseFraction)

    val containerColor: Color get() = colors.collapsedContainer.copy(alpha = collapseFraction)
}

@Composable
fun rememberCollapsingScaffoldState(
    fraction: State<Float>,
    collapseOffsetPx: Float,
    colors: CollapsingScaffoldColors,
): CollapsingScaffoldState = remember(fraction, collapseOffsetPx, colors) {
    CollapsingScaffoldState(fraction, collapseOffsetPx, colors)
}

/** The content fills the screen; the top bar lies over it, on the state's fill. */
@Composable
fun CollapsingScaffold(
    modifier: Modifier = Modifier,
    config: CollapsingScaffoldConfig,
    state: CollapsingScaffoldState,
    colors: CollapsingScaffoldColors,
    topBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier = modifier.fillMaxSize().background(AppTheme.colors.background.Ocean)) {
        content()
        Box(modifier = Modifier.fillMaxWidth().background(state.containerColor)) {
            topBar()
        }
    }
}

/** A text field over a String, with a placeholder, an error text under it and a test tag. */
@Composable
fun AppTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    errorText: String? = null,
    placeholder: (@Composable () -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = false,
    testTag: String? = null,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth().testTagIfEnabled(testTag),
        placeholder = placeholder,
        isError = errorText != null,
        supportingText = errorText?.let { text -> { Text(text) } },
        keyboardOptions = keyboardOptions,
        singleLine = singleLine,
    )
}
