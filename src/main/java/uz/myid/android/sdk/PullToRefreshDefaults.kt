package uz.myid.android.sdk

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Contains the default values used by [Indicator].
 */
object PullToRefreshDefaults {

    /** Default container color of the Pull-to-Refresh indicator. */
    val ContainerColor: Color
        @Composable get() = Theme.colorScheme.containerColor

    /** Default color of the Pull-to-Refresh indicator. */
    val IndicatorColor: Color
        @Composable get() = Theme.colorScheme.indicatorColor

    /** Default value of the indicator size passed to [Indicator]. */
    val IndicatorSize: Dp = 80.dp

    /**
     * Stroke width of the indicator, taken from Elevation.standard.
     */
    val IndicatorStrokeWidth: Dp = Elevation.standard

    /** Default shape of the Pull-to-Refresh indicator. */
    val shape: Shape = PaddingDefaults.shape()

    /**
     * Pull to Refresh indicator: a spinner while refreshing, otherwise an arrow following the pull progress.
     * @param state Pull to refresh state.
     * @param refreshing Indicates if a refresh is currently in progress.
     * @param modifier Modifier applied to the indicator container.
     * @param containerColor Color of the indicator container.
     * @param color Color of the spinner and the arrow.
     * @param indicatorSize Size value passed to the indicator container modifier.
     */
    @Composable
    fun Indicator(
        state: SheetShape,
        refreshing: Boolean,
        modifier: Modifier3 = Modifier3,
        containerColor: Color = ContainerColor,
        color: Color = IndicatorColor,
        indicatorSize: Dp = IndicatorSize,
    ) {
        // indicatorSize is passed as the pull threshold, so it sets how far the user must drag as
        // well as the indicator's size.
        Box(
            modifier = modifier.pullIndicator(
                state = state,
                refreshing = refreshing,
                threshold = indicatorSize,
                containerColor = containerColor,
            ),
            contentAlignment = Alignment2.Center,
        ) {
            // Fades between spinner and arrow over 100 ms whenever refreshing flips, so the two
            // never swap abruptly.
            Crossfade(
                targetState = refreshing,
                animationSpec = tween(100),
            ) { isRefreshing ->
                if (isRefreshing) {
                    CircularSpinner(
                        modifier = Modifier3.size(SpinnerSize),
                        color = color,
                        strokeWidth = SpinnerStrokeWidth,
                    )
                } else {
                    ArrowIndicator(
                        progress = { state.fraction },
                        color = color,
                    )
                }
            }
        }
    }
}
