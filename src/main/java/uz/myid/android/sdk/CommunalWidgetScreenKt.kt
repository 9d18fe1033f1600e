/*
 * Draws the communal services widget: a title row with a see-all link, then either an empty
 * message or a grid of service tiles. CommunalWidgetRoute gets MyCardsViewModel, collects its
 * state with lifecycle awareness, and starts one collector on its events flow, which hands them to
 * ConverterState through CommunalEventCollector. State flows down as CommunalWidgetState. Clicks
 * flow up through the onShowAll and onServiceClick lambdas, which the route binds to
 * startCountdown and handleCardSelection. A warning dialog is drawn over the screen while
 * isMaintenanceDialogVisible is set.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.app.basemodule.extensions.isTablet
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage

@Composable
internal fun CommunalServiceRow(
  modifier: Modifier = Modifier,
  item: CommunalItemUiState,
  onClick: () -> Unit
) {
  // Enabled tiles tint the icon with the accent color. Disabled tiles pass a null filter, so the
  // icon keeps its own colors.
  val colorFilter: ColorFilter? =
      if (item.isEnabled) {
        ColorFilter.tint(getAppColor().icon.Accent)
      } else {
        null
      }
  // Disabled tiles fall back to the secondary text color, so they look muted next to enabled ones.
  val titleColor: Color =
      if (item.isEnabled) {
        getAppColor().text.Primary
      } else {
        getAppColor().text.Secondary
      }
  // aspectRatio(1f) keeps the tile square, so its height follows the width of its grid cell. The
  // test tag includes the item id, so each tile can be found on its own.
  Box(
    modifier = modifier.aspectRatio(1f).clip(getAppShapes().gardenShape)
        .background(getAppColor().background.Peninsula)
        .clickableWithOutRipple(onClick = onClick).testTagIfEnabled("merchant_${item.id}"),
    contentAlignment = Alignment.Center
  ) {
    Column(
      modifier = Modifier.fillMaxSize(),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      AsyncImage(model = item.icon, contentDescription = null, modifier = Modifier.size(40.dp),
          colorFilter = colorFilter)
      // With maxLines 1, a long title is cut to a single line and does not grow the square tile.
      Text(text = item.title, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp,
          vertical = 8.dp), color = titleColor, textAlign = TextAlign.Center, maxLines = 1,
          minLines = 1, style = getAppTypo().body1Regular)
    }
    // The badge is a second child of the centered Box, so it is drawn over the icon-and-title
    // column instead of below it. It appears only on enabled tiles.
    if (item.isEnabled) {
      // Setting both minLines and maxLines to 2 gives the badge a fixed two-line height, whatever
      // the string's length.
      Text(text = stringResource(R.string.communal_service_badge),
          color = getAppColor().text.Secondary, textAlign = TextAlign.Center, maxLines = 2,
          minLines = 2, style = getAppTypo().footerRegular)
    }
  }
}

@Composable
internal fun CommunalWidgetRoute(
  modifier: Modifier = Modifier,
  convertService: MyCardsViewModel = hiltViewModel(),
  converter: ConverterState
) {
  val viewModel: MyCardsViewModel = convertService
  val state: State<CommunalWidgetState> = viewModel.state.collectAsStateWithLifecycle()
  // Keyed on Unit, this collection starts once when the route enters composition and is cancelled
  // when it leaves. Recompositions do not restart it.
  LaunchedEffect(Unit) {
    viewModel.events.collect(CommunalEventCollector(converter))
  }
  // Reading the state value here makes the route recompose when the flag changes, so the dialog is
  // added or removed with it.
  if (readState(state).isMaintenanceDialogVisible) {
    // Confirming calls collapseAll, which passes false to setDetailsVisible on the view model.
    AlertWarningDialog(title = stringResource(R.string.communal_dialog_title),
        okText = stringResource(R.string.communal_dialog_confirm),
        onConfirm = { collapseAll(viewModel) })
  }
  // Method references are passed, so CommunalWidgetScreen works only with state and lambdas, never
  // with the view model itself.
  CommunalWidgetScreen(projection = readState(state), modifier = modifier,
      onShowAll = viewModel::startCountdown, onServiceClick = viewModel::handleCardSelection)
}

/**
 * Returns the current snapshot value. Calling it during composition records the read for
 * recomposition.
 */
private fun readState(state: State<CommunalWidgetState>): CommunalWidgetState = state.value

private fun collapseAll(viewModel: MyCardsViewModel) {
  viewModel.setDetailsVisible(false)
}

@Composable
public fun CommunalWidgetScreen(
  projection: CommunalWidgetState,
  modifier: Modifier = Modifier,
  onShowAll: () -> Unit,
  onServiceClick: (CommunalItemUiState) -> Unit
) {
  // Padding covers only the sides and bottom, so the title row sits against the top edge.
  Column(modifier = modifier.fillMaxWidth().background(getAppColor().background.Island)
      .padding(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
    Row(modifier = Modifier.fillMaxWidth()) {
      Text(text = stringResource(R.string.communal_widget_title),
          modifier = Modifier.weight(1f).align(Alignment.CenterVertically)
              .testTagIfEnabled("title"), color = getAppColor().text.Secondary,
          style = getAppTypo().head2Semibold)
      Text(text = stringResource(R.string.communal_see_all),
          modifier = Modifier.align(Alignment.CenterVertically)
              .clickableWithOutRipple(onClick = onShowAll)
              .testTagIfEnabled("see_all_utility_payments"), color = getAppColor().text.Accent,
          style = getAppTypo().body1Regular)
    }
    // With no items, a single centered message in a 44dp-high line takes the grid's place.
    if (projection.items.isEmpty()) {
      Text(text = stringResource(R.string.communal_empty),
          modifier = Modifier.fillMaxWidth().height(44.dp)
              .wrapContentHeight(Alignment.CenterVertically)
              .align(Alignment.CenterHorizontally),
          color = getAppColor().text.Tertiary, style = getAppTypo().body1Regular)
    } else {
      // Fixed three columns on compact screens, adaptive columns otherwise
      val columns: GridCells =
          if (!LocalContext.current.isTablet) {
            GridCells.Fixed(3)
          } else {
            GridCells.Adaptive(120.dp)
          }
      VerticalGrid(modifier = Modifier.fillMaxWidth(), cells = columns, horizontalSpacing =
          10.dp, verticalSpacing = 10.dp, contentPadding = PaddingValues(top = 10.dp),
          content = {
      val items: List<CommunalItemUiState> = projection.items
      items(items = items, itemContent = { item ->
        CommunalServiceRow(item = item, onClick = { onServiceClick(item) })
      })
    })
    }
  }
}
