/*
 * Renders the home screen's cards widget in Compose and wires it to a Hilt-provided view model.
 * CardsWidgetRoute collects the view model's UI state and passes it to the stateless CardsWidget,
 * and every click there is routed back to a view model method. One-off effects from the view model
 * go through CardsActionCollector to navigation callbacks or to lambdas supplied by the caller.
 * The route also draws the maintenance dialog and the business hint dialog on top, driven by state
 * flags and by the layout position the business badge reports.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps a CellButton in a Box so the caller's modifier sets the size, alignment and padding, while
 * the titles always come from the fraud string resources.
 */
@Composable
internal fun UserFraudButton(
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
) {
  Box(modifier = modifier) {
    CellButton(
      text = stringResource(R.string.fraudButtonTitle),
      subtitle = stringResource(R.string.fraudButtonSubtitle),
      onClick = onClick,
    )
  }
}

/**
 * Adds two children to whatever column calls it: a centred single-line label and a 10dp spacer
 * below it, so callers get the gap without adding their own.
 */
@Composable
internal fun SafeModeButton(
  modifier: Modifier,
) {
  Box(modifier = modifier, contentAlignment = Alignment.Center) {
    Text(
      text = stringResource(R.string.safeModeText),
      color = AppTheme.colors.text.primary,
      maxLines = 1,
      style = AppTheme.typography.body,
    )
  }
  Spacer(modifier = Modifier.height(10.dp))
}

/**
 * Stateless layout for the widget. Every value it shows comes from CardsWidgetUiState and every
 * interaction is passed out through a callback, so it can be previewed or tested without a view
 * model.
 */
@Composable
internal fun CardsWidget(
  state: CardsWidgetUiState,
  modifier: Modifier = Modifier,
  onOverallBalanceClick: () -> Unit,
  onBalanceCashbackClick: () -> Unit,
  onOfferClick: (String, String) -> Unit,
  onLegacyPhishingClick: () -> Unit,
  onAddCard: () -> Unit,
  onIdentify: () -> Unit,
  onToggleOverallBalance: () -> Unit,
  onClickBusinessProfile: () -> Unit,
  onDialog: (LayoutCoordinates) -> Unit,
) {
  Column(
    modifier = modifier
      .fillMaxWidth()
      .background(AppTheme.colors.background.surface)
      .padding(top = 24.dp),
  ) {
    Row(modifier = Modifier.fillMaxWidth()) {
      // The badge is shown only for a business account and takes a fixed 32dp-wide, 120dp-tall
      // column on the left of the content.
      if (state.businessAccount != null) {
        Icon(
          painter = painterResource(R.drawable.badge_icon),
          tint = Color.Unspecified,
          contentDescription = null,
          modifier = Modifier
            .testTagId("business_badge")
            .size(32.dp, 120.dp)
            .align(Alignment.Top)
            .clickable(onClick = onClickBusinessProfile)
            .onGloballyPositioned { onDialog(it) },
        )
      }
      Column(
        modifier = Modifier
          .weight(1f)
          .padding(horizontal = 16.dp)
          .align(Alignment.CenterVertically),
        verticalArrangement = Arrangement.SpaceBetween,
      ) {
        Box(modifier = Modifier.fillMaxWidth()) {
          // The fraud button takes the place of the whole cards area, so the balance, add-card and
          // identify content is hidden while showFraudButton is true.
          if (state.showFraudButton) {
            UserFraudButton(
              modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(bottom = 10.dp)
                .testTagId("fraud_badge"),
              onClick = onLegacyPhishingClick,
            )
          } else {
            CardsContent(
              modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center),
              createCard = state.showAddCard,
              identify = state.showIdentify,
              balance = state.balance,
              hideBalance = state.isBalanceHidden,
              balanceRefreshing = state.isBalanceRefreshing,
              balanceLoading = state.isBalanceLoading,
              cashback = state.isSafeMode,
              onBalanceClick = onOverallBalanceClick,
              onToggleBalanceClick = onToggleOverallBalance,
              onCreateCardClick = onAddCard,
              onIdentifyClick = onIdentify,
            )
          }
        }
        // The cashback row is always shown, whichever branch above is active. Its boolean
        // parameters take these state fields as they stand: button gets isCashbackActive, identify
        // gets showCashbackBalance and createCard gets isCashbackHidden.
        CashbackContent(
          modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
          button = state.isCashbackActive,
          identify = state.showCashbackBalance,
          createCard = state.isCashbackHidden,
          balance = state.cashbackBalance,
          promoImageUrl = state.bannerImageUrl,
          cashbackDeepLink = state.bannerDeepLink,
          cashbackDeeplinkPublisherUrl = state.bannerPublisherUrl,
          onCashbackClick = onBalanceCashbackClick,
          onPromoClick = onOfferClick,
        )
      }
    }
    // This full-width identify button is drawn below the whole row, separately from the identify
    // button that CardsContent may show.
    if (state.showIdentifyButton) {
      Spacer(modifier = Modifier.height(24.dp))
      IdentifyButton(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp)
          .height(44.dp),
        onClick = onIdentify,
      )
    }
  }
}

/**
 * Connects the view model to CardsWidget. State is read with lifecycle awareness, effects are
 * collected for as long as the route stays composed, and the dialogs are drawn after the widget so
 * they appear on top.
 */
@Composable
internal fun CardsWidgetRoute(
  modifier: Modifier = Modifier,
  state: HomeViewModel2 = hiltViewModel(),
  callbacks: CardsWidgetCallbacks,
  invokeIntent: (String) -> Unit,
  invokeRouteSideEffects: () -> Unit,
  invokeIntentSideEffects: (String) -> Unit,
) {
  // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the UI
  // keeps the last value it received during that time.
  val uiState by state.uiState.collectAsStateWithLifecycle()

  // Position of the business badge, used to anchor the hint dialog
  var dialog by remember { mutableStateOf<LayoutCoordinates?>(null) }

  // Keyed on Unit, so collection starts once when the route enters composition and is cancelled
  // when it leaves. The collector keeps the callbacks and lambdas that were passed on that first
  // run.
  LaunchedEffect(Unit) {
    state.effects.collect(
      CardsActionCollector(
        callbacks = callbacks,
        invokeRouteSideEffects = invokeRouteSideEffects,
        invokeIntent = invokeIntent,
        invokeIntentSideEffects = invokeIntentSideEffects,
      )
    )
  }

  // Method references pass user events straight to the view model. onDialog only stores the badge
  // coordinates locally and does not reach the view model.
  CardsWidget(
    state = uiState,
    modifier = modifier,
    onOverallBalanceClick = state::onBalanceClick,
    onBalanceCashbackClick = state::onCashbackClick,
    onOfferClick = state::onBannerClick,
    onLegacyPhishingClick = state::onFraudBannerClick,
    onAddCard = state::onAddCardClick,
    onIdentify = state::onIdentifyClick,
    onToggleOverallBalance = state::onToggleBalance,
    onClickBusinessProfile = state::onClickBusinessClick,
    onDialog = { dialog = it },
  )
  // hideMaintenanceDialog is expected to clear showMaintenanceDialog so the dialog goes away on
  // the next state emission.
  if (uiState.showMaintenanceDialog) {
    ErrorDialog(
      stringResource(R.string.maintenanceMessage),
      onClicked = state::hideMaintenanceDialog,
    )
  }
  // Both conditions must hold. The coordinates are set only after the badge has been laid out at
  // least once, so the hint cannot appear before the badge has been placed, even if the view model
  // asks for it.
  if (uiState.showClickBusinessHint && dialog != null) {
    ClickBusinessHintDialog(dialog!!, state::hideClickBusinessHintDialog)
  }
}

/**
 * Turns each CardsWidgetEffect emitted by the view model into one call: navigation effects go to
 * CardsWidgetCallbacks, and the intent and side-effect variants go to the three lambdas passed to
 * the route.
 */
private class CardsActionCollector(
  private val callbacks: CardsWidgetCallbacks,
  private val invokeRouteSideEffects: () -> Unit,
  private val invokeIntent: (String) -> Unit,
  private val invokeIntentSideEffects: (String) -> Unit,
) : FlowCollector<CardsWidgetEffect> {

  /**
   * Runs on the LaunchedEffect coroutine, once for each emitted effect and in emission order. For
   * variants that carry data, only action.value is forwarded.
   */
  override suspend fun emit(
    action: CardsWidgetEffect,
  ) {
    when (action) {
      CardsWidgetEffect.OpenBalance -> callbacks.openBalance()
      CardsWidgetEffect.OpenCashback -> callbacks.openCashback()
      is CardsWidgetEffect.OpenBanner -> callbacks.openBanner(action.value)
      is CardsWidgetEffect.OpenKyc -> callbacks.openKyc(action.value)
      is CardsWidgetEffect.SendIntent -> invokeIntent(action.value)
      is CardsWidgetEffect.RouteSideEffect -> invokeRouteSideEffects()
      is CardsWidgetEffect.IntentSideEffect -> invokeIntentSideEffects(action.value)
      is CardsWidgetEffect.OpenAddCard -> callbacks.openAddCard()
      is CardsWidgetEffect.OpenFraudInfo -> callbacks.openFraudInfo()
      is CardsWidgetEffect.OpenClickBusiness -> callbacks.openClickBusiness()
      CardsWidgetEffect.OpenIdentification -> callbacks.openIdentification()
    }
  }
}

/**
 * Draws the cashback title, icon and amount in a weighted clickable column, with an optional promo
 * image on the right that only takes space when a URL is present.
 */
@Composable
private fun CashbackContent(
  modifier: Modifier = Modifier,
  button: Boolean,
  identify: Boolean,
  createCard: Boolean,
  balance: BigDecimal,
  promoImageUrl: String?,
  cashbackDeepLink: String?,
  cashbackDeeplinkPublisherUrl: String?,
  onCashbackClick: () -> Unit,
  onPromoClick: (String, String) -> Unit,
) {

  Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
    Column(
      modifier = Modifier
        .weight(1f)
        .clickable(onClick = onCashbackClick),
    ) {

      Text(
        text = stringResource(R.string.cashbackTitle),
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.caption,
      )
      Row(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
      ) {
        // The icon depends only on button, which is fed from isCashbackActive, and not on whether
        // the amount is shown.
        val cashbackIcon = when {
          button -> R.drawable.ic_cashback
          else -> R.drawable.ic_cashback_operation
        }
        Icon(
          painter = painterResource(cashbackIcon),
          tint = Color.Unspecified,
          contentDescription = null,
          modifier = Modifier.size(24.dp),
        )
        // Three outcomes: createCard shows the hidden-cashback text; otherwise identify shows the
        // formatted amount; with neither set, only the spacer box below is drawn.
        if (createCard) {
          Text(
            text = stringResource(R.string.cashbackHidden),
            modifier = Modifier
              .padding(start = 8.dp, end = 4.dp)
              .testTagId("cashback_balance_hidden"),
            color = AppTheme.colors.text.accent,
            style = AppTheme.typography.headline,
          )
        } else {
          if (identify) {
            FormattedBalanceTextWithAbbrSpan(
              modifier = Modifier
                .padding(start = 8.dp, end = 4.dp)
                .testTagId("cashback_balance_visible"),
              balance = balance,
              balanceCurrency = stringResource(R.string.currencyAbbreviation),
              integerPartFontSize = 0.82F,
              textStyle = AppTheme.typography.headline,
              textColor = AppTheme.colors.text.accent,
            )
          } else {
            // An empty 1dp-wide, 20dp-high box with the same padding as the text branches. It
            // gives the row height and a test tag even when no amount is shown.
            Box(
              modifier = Modifier
                .padding(start = 8.dp, end = 4.dp)
                .height(20.dp)
                .width(1.dp)
                .testTagId("cashback_balance_empty"),
            )
          }
        }
      }
    }

    // isNullOrEmpty treats both null and "" as no image, so in either case the promo image and its
    // click handler are not added.
    if (!promoImageUrl.isNullOrEmpty()) {
      AsyncImage(
        model = ImageRequest.Builder(LocalContext.current).data(promoImageUrl).crossfade(true).build(),
        contentDescription = null,
        modifier = Modifier
          .size(width = 150.dp, height = 42.dp)
          .clip(CircleShape)
          .clickable {
            // A null deep link or publisher URL is passed as an empty string, so onPromoClick
            // always gets two non-null arguments.
            onPromoClick(cashbackDeepLink ?: "", cashbackDeeplinkPublisherUrl ?: "")
          },
        contentScale = ContentScale.Fit,
      )
    }
  }
}

/**
 * Formats the amount and appends a space and the currency abbreviation in one AnnotatedString, so
 * the amount and abbreviation are laid out and cut off together as a single line.
 */
@Composable
private fun FormattedBalanceTextWithAbbrSpan(
  modifier: Modifier = Modifier,
  balance: BigDecimal,
  balanceCurrency: String,
  integerPartFontSize: Float = 0.66F,
  textStyle: TextStyle = LocalTextStyle.current,
  textColor: Color = Color.Unspecified,
) {
  // HALF_EVEN rounds ties to the even neighbour, for example 2.5 becomes 2 and 3.5 becomes 4.
  val formatted = balance.toAmountFormat(0, RoundingMode.HALF_EVEN)
  val annotated = buildAnnotatedString {
    append(formatted)
    append(" ")
    // length is taken after the space has been appended, so the smaller style covers only the
    // abbreviation. Example: for "1 200 " plus the abbreviation, the span starts at index 6. With
    // the default 0.66 and the 34sp style from OverallBalanceCard, the abbreviation is drawn at
    // 22.44sp.
    val abbrStart = length
    append(balanceCurrency)
    // The currency abbreviation is drawn smaller than the amount
    addStyle(SpanStyle(fontSize = textStyle.fontSize * integerPartFontSize), abbrStart, length)
  }

  // With maxLines 1 and ellipsis, a long amount is cut off at the end, so the currency
  // abbreviation is what disappears first.
  Text(
    text = annotated,
    modifier = modifier,
    color = textColor,
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
    style = textStyle,
  )
}

/**
 * Shows the overall balance with three display states plus a refresh indicator. Clicking anywhere
 * on the card calls onClick, and the eye icon switches between the hidden and shown balance.
 */
@Composable
private fun OverallBalanceCard(
  modifier: Modifier = Modifier,
  overallBalance: BigDecimal,
  isLoading: Boolean,
  isOverallBalanceHidden: Boolean,
  isRefreshing: Boolean,
  onClick: () -> Unit,
  onToggleOverallBalance: () -> Unit,
) {
  Column(
    modifier = modifier
      .clickable(onClick = onClick),
  ) {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(20.dp),
    ) {
      Text(
        text = stringResource(R.string.overallBalanceTitle),
        modifier = Modifier.align(Alignment.CenterStart),
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.body,
      )
    }
    Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Loading takes priority over hidden: while isLoading is true, an empty 40dp box holds the
      // row height and the balance is not shown, even if isOverallBalanceHidden is true.
      if (isLoading) {
        Box(
          modifier = Modifier
            .weight(1f)
            .height(40.dp),
        )
      } else if (isOverallBalanceHidden) {
        Box(
          modifier = Modifier
            .weight(1f)
            .height(40.dp),
          contentAlignment = Alignment.CenterStart,
        ) {
          Text(
            text = "*****",
            modifier = Modifier.testTagId("balance_hidden"),
            color = AppTheme.colors.text.accent,
            style = AppTheme.typography.headline,
          )
        }
      } else {
        Box(
          modifier = Modifier
            .weight(1f)
            .height(40.dp),
          contentAlignment = Alignment.CenterStart,
        ) {
          FormattedBalanceTextWithAbbrSpan(
            modifier = Modifier.testTagId("balance_visible"),
            balance = overallBalance,
            balanceCurrency = stringResource(R.string.currencyAbbreviation),
            textStyle = AppTheme.typography.headline.copy(fontSize = 34.sp),
            textColor = AppTheme.colors.text.accent,
          )
        }
      }
      // The small indicator is shown only during a refresh of a balance that is already loaded, so
      // it never appears together with the empty loading box.
      if (isRefreshing && !isLoading) {
        Spacer(modifier = Modifier.width(6.dp))
        LoadingIndicator(
          modifier = Modifier.size(14.dp),
        )
      }
      if (!isLoading) {
        // The size is set before the padding, so the 40dp box leaves a 24 by 24dp icon (40 minus
        // 16 on each axis). Because clickable comes after the padding, only that inner 24dp area
        // reacts to taps.
        Icon(
          painter = painterResource(if (isOverallBalanceHidden) R.drawable.ic_eye_hide else R.drawable.ic_eye_show),
          contentDescription = null,
          modifier = Modifier
            .size(40.dp, 40.dp)
            .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
            .clickable(onClick = onToggleOverallBalance)
            .testTagId(if (isOverallBalanceHidden) "eye_closed" else "eye_opened"),
          tint = AppTheme.colors.icon.secondary,
        )
      }
    }
  }
}

/**
 * Pins the add-card label and the add_new_card test tag; the caller sets the size through the
 * modifier.
 */
@Composable
private fun AddCardButton(
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
) {
  PrimaryButton(
    modifier = modifier,
    text = stringResource(R.string.add_card),
    testTag = "add_new_card",
    onClick = onClick,
  )
}

/**
 * Used both inside CardsContent and at the bottom of CardsWidget. Both copies share the verify_btn
 * test tag.
 */
@Composable
private fun IdentifyButton(
  modifier: Modifier = Modifier,
  onClick: () -> Unit,
) {
  PrimaryButton(
    modifier = modifier,
    text = stringResource(R.string.identify),
    testTag = "verify_btn",
    onClick = onClick,
  )
}

/**
 * Chooses one top element by priority: the identify button, then the add-card button, then the
 * balance card. The balance card has no spacer after it, while both buttons add an 8dp gap.
 */
@Composable
private fun CardsContent(
  modifier: Modifier,
  createCard: Boolean,
  identify: Boolean,
  balance: BigDecimal,
  hideBalance: Boolean,
  balanceRefreshing: Boolean,
  balanceLoading: Boolean,
  cashback: Boolean,
  onBalanceClick: () -> Unit,
  onToggleBalanceClick: () -> Unit,
  onCreateCardClick: () -> Unit,
  onIdentifyClick: () -> Unit,
) {
  Column(modifier = modifier) {
    // If identify and createCard are both true, only the identify button is shown.
    if (identify) {
      IdentifyButton(
        onClick = onIdentifyClick,
        modifier = Modifier
          .fillMaxWidth()
          .height(44.dp),
      )
      Spacer(modifier = Modifier.height(8.dp))
    } else if (createCard) {
      AddCardButton(
        onClick = onCreateCardClick,
        modifier = Modifier
          .fillMaxWidth()
          .height(44.dp),
      )
      Spacer(modifier = Modifier.height(8.dp))
    } else {
      OverallBalanceCard(
        modifier = Modifier
          .fillMaxWidth()
          .padding(end = 10.dp),
        overallBalance = balance,
        isLoading = balanceLoading,
        isOverallBalanceHidden = hideBalance,
        isRefreshing = balanceRefreshing,
        onClick = onBalanceClick,
        onToggleOverallBalance = onToggleBalanceClick,
      )
    }
    // cashback here is fed from state.isSafeMode. When it is true, the safe-mode label and its
    // 10dp trailing spacer are added under whichever element was chosen above.
    if (cashback) {
      SafeModeButton(
        modifier = Modifier
          .fillMaxWidth()
          .height(34.dp)
          .clip(AppTheme.shapes.medium)
          .background(AppTheme.colors.background.secondary)
          .padding(horizontal = 8.dp),
      )
    }
  }
}
