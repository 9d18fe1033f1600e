/*
 * Draws a rounded banner for a wallet status, or nothing at all. bannerStyle maps the status and
 * the wallet kind to an icon, a title and a text. PaymentBannerView lays these out in a row that
 * ends in a chevron, and the chevron has its own click handler. A null style skips all drawing, so
 * callers can place the view without checking the status first.
 */
package uz.myid.android.sdk

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
internal fun PaymentBannerView(status: WalletStatus, isElectronicWallet: Boolean,
onBannerClick: () -> Unit, onArrowPaymentClick: () -> Unit) {
// NoneStatus maps to null, so the composable returns early and emits no UI for that status.
val bc = bannerStyle(status, isElectronicWallet) ?: return
val c = getAppColor()
val t = getAppTypo()

// Modifier order matters here. The outer padding spaces the banner from its neighbours, and clip
// and background then fill only the rounded shape. The whole card is clickable, and the inner
// padding insets the content.
Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 6.dp)
.clip(RoundedCornerShape(16.dp)).background(c.bannerBackground)
.clickable(onClick = onBannerClick).padding(horizontal = 16.dp, vertical = 12.dp),
horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {

// Color.Unspecified keeps the drawable's own colours, so the red and plain warning icons stay
// visually distinct.
Icon(painter = painterResource(bc.icon), contentDescription = null,
modifier = Modifier.size(24.dp), tint = Color.Unspecified)

Spacer(modifier = Modifier.width(12.dp))

// weight(1f) gives the text column the width left over after the icons. Long titles then ellipsize
// at one line and texts at two, without pushing the chevron out.
Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.Start) {
Text(text = stringResource(bc.title), color = c.primary, overflow = TextOverflow.Ellipsis, maxLines = 1, style = t.title)
Text(text = stringResource(bc.text), color = c.secondary, overflow = TextOverflow.Ellipsis, maxLines = 2, style = t.subtitle)
}

Spacer(modifier = Modifier.width(4.dp))

// The chevron has its own clickable, so a tap on it goes to onArrowPaymentClick rather than
// onBannerClick.
Icon(painter = painterResource(R.drawable.ic_chevron_right), contentDescription = null,
modifier = Modifier.size(22.dp).clickable(onClick = onArrowPaymentClick),
tint = c.iconTint)
}
}

/**
 * The when covers every WalletStatus case. Only NoWallet looks at isElectronicWallet: it picks
 * ic_warn for electronic wallets and ic_warn_red otherwise.
 */
internal fun bannerStyle(status: WalletStatus, isElectronicWallet: Boolean): BannerContent? = when (status) {
WalletStatus.NoWallet -> BannerContent(
icon = if (isElectronicWallet) R.drawable.ic_warn else R.drawable.ic_warn_red,
text = SdkResources.noWalletText,
title = SdkResources.noWalletTitle)
WalletStatus.NotActiveWallet -> BannerContent(
icon = R.drawable.ic_issue_wallet,
text = SdkResources.notActiveWalletText,
title = SdkResources.notActiveWalletTitle)
WalletStatus.NotUnlimWallet -> BannerContent(
icon = R.drawable.ic_wallet_limit,
text = SdkResources.notUnlimWalletText,
title = SdkResources.notUnlimWalletTitle)
WalletStatus.BuyPremium -> BannerContent(
icon = R.drawable.ic_fingerprint,
text = SdkResources.buyPremiumText,
title = SdkResources.buyPremiumTitle)
WalletStatus.NoneStatus -> null
}
