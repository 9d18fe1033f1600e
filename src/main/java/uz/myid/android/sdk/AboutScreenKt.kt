/*
 * Draws the About screen in Jetpack Compose and connects it to AboutViewModel. AboutRoute gets the
 * view model through Hilt and observes its state. It refreshes that state once on entry and turns
 * each effect the view model emits into one of the caller's navigation callbacks. AboutScreen
 * holds no state: it draws the app name, version and build time, a button menu shaped by two state
 * flags, and a row of round icon buttons, and passes every click up as a plain lambda.
 */
package uz.myid.android.sdk

import androidx.compose.material3.Scaffold

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

@Composable
fun SocialNetworkButton(
  onClick: () -> Unit,
  @DrawableRes icon: Int,
  modifier: Modifier = Modifier,
) {
  // Modifier order matters here: the 48dp box is clipped to a circle before the background is
  // painted, so the surface colour fills a disc. The 12dp padding comes after that and leaves 24dp
  // (48 − 2 × 12) for the icon. The caller's modifier is applied first, so it wraps the whole
  // circle.
  Icon(
    painter = painterResource(icon),
    tint = AppTheme.colors.icon.primary,
    contentDescription = null,
    modifier = modifier
      .size(48.dp)
      .clip(CircleShape)
      .background(color = AppTheme.colors.background.surface)
      .padding(12.dp)
      .clickable(onClick = onClick),
  )
}

@Composable
internal fun AboutRoute(
  modifier: Modifier = Modifier,
  onBackClick: () -> Unit,
  onShowSyncClick: (packageName: String) -> Unit,
  onShowShareInfoClick: () -> Unit,
  onShowDeeplinkClick: (packageName: String) -> Unit,
  onShowCopiedToast: (packageName: String?) -> Unit,
  viewModel: AboutViewModel = hiltViewModel(),
) {
  // Collected only while the lifecycle is at least STARTED, and each new AboutState triggers a
  // recomposition.
  val aboutState by viewModel.state.collectAsStateWithLifecycle()
  val context = LocalContext.current

  // Keyed on Unit, this runs once when AboutRoute enters composition and is cancelled when it
  // leaves. collect does not return while the flow stays open, so refreshState has to come before
  // it or it would never run.
  LaunchedEffect(Unit) {
    viewModel.refreshState()
    // Each branch hands one effect to one caller callback and forwards its payload; for example,
    // an OpenUrl event passes its url to onShowDeeplinkClick.
    viewModel.effectFlow.collect { event ->
      when (event) {
        AboutEffect.Back -> onBackClick()
        is AboutEffect.OpenLocale -> onShowSyncClick(event.locale)
        is AboutEffect.OpenUrl -> onShowDeeplinkClick(event.url)
        is AboutEffect.OpenAppLanguage -> onShowCopiedToast(event.locale)
      }
    }
  }

  // Most clicks go to view model methods, which can answer through effectFlow. Share info tracks
  // the click and then calls onShowShareInfoClick at once. The sync button passes the current
  // Context's package name to openPlayStore.
  AboutScreen(
    aboutState = aboutState,
    onBackClick = onBackClick,
    onCopyPackageClick = viewModel::openLocale,
    onDeeplinkClick = viewModel::openAppLanguage,
    onShareInfoClick = {
      viewModel.trackClick()
      onShowShareInfoClick()
    },
    onShowSyncClick = { viewModel.openPlayStore(context.packageName) },
    onClickYouTube = viewModel::openTelegram,
    onClickInstagram = viewModel::openFacebook,
    onClickTelegram = viewModel::openInstagram,
    modifier = modifier,
  )
}

@Composable
internal fun AboutScreen(
  aboutState: AboutState,
  onBackClick: () -> Unit,
  onCopyPackageClick: () -> Unit,
  onDeeplinkClick: () -> Unit,
  onShareInfoClick: () -> Unit,
  onShowSyncClick: () -> Unit,
  onClickYouTube: () -> Unit,
  onClickInstagram: () -> Unit,
  onClickTelegram: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // Background and system-bar padding sit on the Scaffold's modifier, so the content stays clear
  // of the status and navigation bars.
  Scaffold(
    modifier = modifier.background(color = AppTheme.colors.background.screen).systemBarsPadding(),
    topBar = {
      TopNavBar(
        title = { Text(text = stringResource(R.string.about)) },
        navigationIcon = { NavBarBackButton(onClick = onBackClick) },
      )
    },
    content = {
      Column(modifier = Modifier.padding(it).padding(horizontal = 16.dp)) {
        Spacer(modifier = Modifier.height(24.dp))
        Row(
          modifier = Modifier.height(26.dp).fillMaxWidth(),
          horizontalArrangement = Arrangement.Center,
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Image(
            painter = painterResource(R.drawable.ic_logo),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
          )
          Spacer(modifier = Modifier.width(4.dp))
          Text(
            text = stringResource(R.string.app_name),
            style = AppTheme.typography.title,
            color = AppTheme.colors.text.primary
          )
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(
          text = stringResource(R.string.version, aboutState.appVersion),
          style = AppTheme.typography.body,
          color = AppTheme.colors.text.primary,
          modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(12.dp))
        Text(
          text = stringResource(R.string.build, aboutState.buildTime),
          style = AppTheme.typography.caption,
          color = AppTheme.colors.text.primary,
          modifier = Modifier.align(Alignment.CenterHorizontally)
        )
        Spacer(modifier = Modifier.height(24.dp))
        MenuButton(
          text = stringResource(R.string.copy_package),
          iconSpacing = 8.dp,
          modifier = Modifier.height(64.dp),
          icon = { Icon(painter = painterResource(R.drawable.ic_copy), contentDescription = null) },
          maxLines = 2,
          onClick = onCopyPackageClick,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Shown only when showPublicOffer is true. The button brings its own trailing 8dp spacer,
        // so hiding it also removes that gap and the buttons around it stay 8dp apart.
        if (aboutState.showPublicOffer) {
          MenuButton(
            text = stringResource(R.string.deeplink),
            iconSpacing = 8.dp,
            modifier = Modifier.height(64.dp),
            icon = { Icon(painter = painterResource(R.drawable.ic_deeplink), contentDescription = null) },
            maxLines = 2,
            onClick = onDeeplinkClick,
          )
          Spacer(modifier = Modifier.height(8.dp))
        }
        // Same pattern, shown only when showProductOffer is true.
        if (aboutState.showProductOffer) {
          MenuButton(
            text = stringResource(R.string.share_info),
            iconSpacing = 8.dp,
            modifier = Modifier.height(64.dp),
            icon = { Icon(painter = painterResource(R.drawable.ic_share), contentDescription = null) },
            maxLines = 2,
            onClick = onShareInfoClick,
          )
          Spacer(modifier = Modifier.height(8.dp))
        }
        MenuButton(
          text = stringResource(R.string.show_sync),
          iconSpacing = 8.dp,
          modifier = Modifier.height(64.dp),
          icon = { Icon(painter = painterResource(R.drawable.ic_sync), contentDescription = null) },
          maxLines = 2,
          onClick = onShowSyncClick,
        )
        // The weighted spacer takes the column's leftover height and pushes the social row toward
        // the bottom, with 36dp kept below it.
        Spacer(modifier = Modifier.weight(1.5f))
        // Three centred round buttons with 16dp between them; each forwards its click to the
        // lambda passed for that slot.
        Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
          SocialNetworkButton(
            onClick = onClickYouTube,
            icon = R.drawable.ic_youtube,
          )
          Spacer(modifier = Modifier.width(16.dp))
          SocialNetworkButton(
            onClick = onClickInstagram,
            icon = R.drawable.ic_instagram,
          )
          Spacer(modifier = Modifier.width(16.dp))
          SocialNetworkButton(
            onClick = onClickTelegram,
            icon = R.drawable.ic_telegram,
          )
        }
        Spacer(modifier = Modifier.height(36.dp))
      }
    },
  )
}
