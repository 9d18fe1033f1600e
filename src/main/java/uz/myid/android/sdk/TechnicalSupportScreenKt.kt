/*
 * Shows a technical support screen with a back bar and a scrollable list of contact entries.
 * TechnicalSupportRoute connects a Hilt view model to the stateless TechnicalSupportScreen: it
 * passes the collected UI state down and routes taps to view model methods. The view model's
 * one-off events then come back through a collector that hands the phone number or URL to the
 * caller's callbacks. The screen picks its entries from two state flags, and SupportItem draws
 * each entry as a tappable card.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import air.com.ssdsoftwaresolutions.clickuz.R
import uz.click.evo.screens.support.TechnicalSupportEvent
import uz.click.evo.screens.support.TechnicalSupportViewModel

/**
 * Builds each entry as a full-width card row. The clip comes before the background so the fill
 * follows the card shape, and the padding comes after clickableWithOutRipple so the padded edge
 * also takes taps. Pass tint = Color.Unspecified to keep a drawable's own colours.
 */
@Composable
fun SupportItem(
  iconRes: Int,
  tint: Color = getAppColor().icon.Primary,
  textRes: Int,
  onClick: () -> Unit = {},
) {
  Row(
    Modifier.fillMaxWidth()
      .clip(getAppShapes().card)
      .background(getAppColor().background.Island)
      .clickableWithOutRipple(onClick = onClick)
      .padding(horizontal = 8.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The icon is decorative because the text beside it carries the meaning. The 40 dp box minus 8
    // dp padding on each side leaves a 24 dp glyph.
    Icon(
      painter = painterResource(id = iconRes),
      contentDescription = null,
      modifier = Modifier.size(40.dp).padding(8.dp),
      tint = tint,
    )
    Text(
      text = stringResource(id = textRes),
      modifier = Modifier.padding(horizontal = 8.dp),
      color = getAppColor().text.Primary,
      style = getAppTypo().body,
    )
  }
}

@Composable
fun TechnicalSupportRoute(
  modifier: Modifier = Modifier,
  viewModel: TechnicalSupportViewModel = hiltViewModel(),
  onSupportTelegram: (Any) -> Unit,
  onSupportPremium: (Any) -> Unit,
  onSupportCall: (Any) -> Unit,
  onReportFraud: (Any) -> Unit,
  onBackClick: () -> Unit,
) {
  // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, and each
  // new state recomposes the screen.
  val uiState by viewModel.uiState.collectAsStateWithLifecycle()
  val effects = viewModel.eventsFlow

  // Forward one-off view model events to the caller's handlers
  LaunchedEffect(Unit) {
    // The collector starts once when the route enters composition and is cancelled when it leaves.
    // Each event carries only the value its handler needs, a phone number or a URL.
    effects.collect { event ->
      when (event) {
        is TechnicalSupportEvent.CallSupport -> onSupportCall(event.phone)
        is TechnicalSupportEvent.OpenSupportChat -> onSupportPremium(event.url)
        is TechnicalSupportEvent.OpenTelegramBot -> onSupportTelegram(event.url)
        // The screen has no FAQ or guide entry, so these never come from it.
        is TechnicalSupportEvent.OpenUrl, is TechnicalSupportEvent.OpenGuide -> Unit
      }
    }
  }

  // Taps go to the view model rather than straight to the caller. The view model decides which
  // event to emit, and that event returns through the collector above.
  TechnicalSupportScreen(
    state = uiState,
    modifier = modifier,
    onTelegramClick = viewModel::openTelegramBot,
    onPremiumClick = viewModel::openSupportChat,
    onCallClick = viewModel::callSupport,
    // The view model never turns canReportFraud on, so the fraud entry (and onReportFraud) stays
    // hidden.
    onReportFraudClick = {},
    onBackClick = onBackClick,
  )
}

/**
 * Stateless: everything shown comes from state, and every action goes out through the callbacks.
 */
@Composable
fun TechnicalSupportScreen(
  state: TechnicalSupportUiState,
  modifier: Modifier = Modifier,
  onTelegramClick: () -> Unit,
  onPremiumClick: () -> Unit,
  onCallClick: () -> Unit,
  onReportFraudClick: () -> Unit,
  onBackClick: () -> Unit,
) {
  // The whole column scrolls, top bar included, so the entries stay reachable on short screens.
  Column(
    modifier =
      modifier.fillMaxSize()
        .verticalScroll(rememberScrollState())
        .background(getAppColor().background.Ocean),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    TopNavBarWithBackButton(
      title = stringResource(id = R.string.technical_support),
      onBackClick = onBackClick,
    )
    Spacer(Modifier.size(8.dp))

    // Support items
    Column(
      Modifier.padding(horizontal = 20.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      // Exactly one of the premium chat entry and the Telegram entry is shown. Color.Unspecified
      // leaves the premium badge in its original colours.
      if (state.isPremium) {
        SupportItem(
          iconRes = R.drawable.premium_status_icon,
          tint = Color.Unspecified,
          textRes = R.string.support_premium,
          onClick = onPremiumClick,
        )
      } else {
        SupportItem(
          iconRes = R.drawable.ic_telegram,
          textRes = R.string.support_telegram,
          onClick = onTelegramClick,
        )
      }

      // The call entry is shown in every state.
      SupportItem(
        iconRes = R.drawable.phone_icon_img,
        textRes = R.string.support_call,
        onClick = onCallClick,
      )

      // The fraud entry is added only when canReportFraud is true.
      if (state.canReportFraud) {
        SupportItem(
          iconRes = R.drawable.ic_anti_fraud,
          textRes = R.string.report_fraud,
          onClick = onReportFraudClick,
        )
      }
    }
  }
}
