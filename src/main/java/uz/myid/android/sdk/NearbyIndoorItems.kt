package uz.myid.android.sdk

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import java.text.DecimalFormat
import uz.click.evo.data.local.entity.IndoorService

/*
 * The pieces of the nearby places list (NearbyIndoorMainNavRoute) that stand nowhere, written from
 * NearbyIndoorViewModel and NearbyIndoorMainScreenKt: a row's state, its distance, the view
 * model's one-off effects and the list's paging.
 */

enum class DistanceUnit { METER, KILOMETER }

/** A formatted distance: [value] joined with its unit's text. */
data class DistanceInfo(val value: String, val unit: DistanceUnit)

/** A place's row: a maintained place shows as closed; its label as the badge. */
data class IndoorServiceItemUiState(
    val id: Int,
    val name: String,
    val address: String,
    val image: String?,
    val subtitle: String?,
    val isClosed: Boolean,
    val distance: DistanceInfo?,
)

/** The server's distance is in kilometres (as the radar's list shows it); under 1 km in metres. */
fun IndoorService.toUiState(numberFormat: DecimalFormat): IndoorServiceItemUiState =
    IndoorServiceItemUiState(
        id = id,
        name = name,
        address = address,
        image = image,
        subtitle = label,
        isClosed = maintenance,
        distance = distance?.let {
            if (it < 1.0) DistanceInfo(numberFormat.format((it * 1000).toLong()), DistanceUnit.METER)
            else DistanceInfo(numberFormat.format(it), DistanceUnit.KILOMETER)
        },
    )

/** What a tapped place opens: the payment form, the QR payment of the place, or the indoor payment. */
sealed interface NearbyIndoorEffect {
    data class OpenServiceWithVersion(val service: IndoorService) : NearbyIndoorEffect
    data class OpenQrOnlyService(val id: Int) : NearbyIndoorEffect
    data class OpenService(val service: IndoorService) : NearbyIndoorEffect
}

/** Asks for the next page once the last row shows, unless a page is loading or none is left. */
@Composable
fun LazyListState.PaginationEffect(loading: Boolean, reachLastPage: Boolean, onLoaded: () -> Unit) {
    val atEnd by remember(this) {
        derivedStateOf {
            val last = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: return@derivedStateOf false
            last >= layoutInfo.totalItemsCount - 1
        }
    }
    LaunchedEffect(atEnd, loading, reachLastPage) {
        if (atEnd && !loading && !reachLastPage) onLoaded()
    }
}
