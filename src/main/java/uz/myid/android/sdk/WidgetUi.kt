package uz.myid.android.sdk

import android.content.Intent
import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import uz.click.evo.data.local.pref.datastore.WidgetAppSettingDataStore

/**
 * The app widget's layout (Kotlin form of WidgetUi.java, whose decompiled Compose bodies Java
 * cannot build): a card holding a header above a row of four actions.
 */
object WidgetUi {

    /** The card fills the widget with 8dp padding; the card colour lies behind it. */
    @Composable
    fun widgetAppContent(userPreferences: UserPreferences, intentSource: WidgetIntentSource, preferenceStore: WidgetAppSettingDataStore) {
        Box(modifier = GlanceModifier.fillMaxSize().padding(8.dp).background(WidgetTheme.colors().cardColor)) {
            Column(modifier = GlanceModifier.fillMaxSize()) {
                // headerIntent is for the whole header row, headerIconIntent for the icon at its end.
                widgetHeader(
                    userPreferences,
                    preferenceStore,
                    actionStartActivity(intentSource.headerIntent()),
                    actionStartActivity(intentSource.headerIconIntent())
                )
                widgetActions(intentSource)
            }
        }
    }

    /**
     * Authenticated without accepted terms: the welcome label, balance and last-OTP line.
     * Authenticated with accepted terms: the sign-in label with an empty balance. Otherwise the
     * sign-in label with the balance hint. The state reads false until the store emits.
     */
    @Composable
    fun widgetHeader(userPreferences: UserPreferences, preferenceStore: WidgetAppSettingDataStore, headerAction: Action, iconAction: Action) {
        val isAuthenticatedState = preferenceStore.isVisibleBalanceWidget.collectAsState(initial = false)
        val leaseLabel = if (isStateTrue(isAuthenticatedState) && !userPreferences.isTermsAccepted) {
            glanceString(R.string.widget_header_welcome)
        } else {
            glanceString(R.string.widget_header_sign_in)
        }
        val balanceText = if (isStateTrue(isAuthenticatedState) && userPreferences.isTermsAccepted) {
            ""
        } else if (isStateTrue(isAuthenticatedState) && !userPreferences.isTermsAccepted) {
            FormatUtils.formatDecimal(userPreferences.balance, "#,###", 2, 1) + " " + glanceString(R.string.currencyLabel)
        } else {
            glanceString(R.string.widget_balance_hint)
        }
        val authPrompt = if (isStateTrue(isAuthenticatedState) && !userPreferences.isTermsAccepted) {
            glanceString(R.string.widget_last_otp_label) + " " +
                DateUtils.getRelativeTimeSpanString(LocalContext.current, userPreferences.lastOtpTime)
        } else {
            ""
        }
        Row(
            modifier = GlanceModifier.fillMaxWidth().clickable(headerAction).padding(start = 16.dp, top = 8.dp, end = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = GlanceModifier.defaultWeight()) {
                Text(leaseLabel, style = TextStyle(color = WidgetTheme.colors().headerColor, fontSize = 12.sp), maxLines = 1)
                Text(balanceText, style = TextStyle(color = WidgetTheme.colors().textColor, fontSize = 18.sp), maxLines = 1)
                Text(authPrompt, style = TextStyle(color = WidgetTheme.colors().headerColor, fontSize = 10.sp), maxLines = 1)
            }
            // A 50dp box with 13dp padding leaves 24dp for the drawable.
            Image(
                provider = ImageProvider(DrawableIds.headerIcon),
                contentDescription = null,
                modifier = GlanceModifier.clickable(iconAction).size(50.dp).padding(13.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(WidgetTheme.colors().textColor)
            )
        }
    }

    /** Transfer, history, top-up and scan, in that order, sharing the width left after 100dp. */
    @Composable
    fun widgetActions(intentSource: WidgetIntentSource) {
        Row(modifier = GlanceModifier.fillMaxWidth().padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 8.dp)) {
            val actionWidth = (LocalSize.current.width - 100.dp) / 4f
            // One modifier is shared by all four actions so they stay the same size.
            val actionModifier = GlanceModifier.defaultWeight().height(actionWidth).padding(8.dp)
                .background(WidgetTheme.colors().dividerColor)
            widgetAction(actionModifier, DrawableIds.transferIcon, glanceString(R.string.widget_action_transfer), intentSource.transferIntent())
            Spacer(GlanceModifier.width(8.dp))
            widgetAction(actionModifier, DrawableIds.historyIcon, glanceString(R.string.widget_action_history), intentSource.historyIntent())
            Spacer(GlanceModifier.width(8.dp))
            widgetAction(actionModifier, DrawableIds.topUpIcon, glanceString(R.string.widget_action_top_up), intentSource.topUpIntent())
            Spacer(GlanceModifier.width(8.dp))
            widgetAction(actionModifier, DrawableIds.scanIcon, glanceString(R.string.widget_action_scan), intentSource.scanIntent())
        }
    }

    /** A tap on the whole column fires the action's intent: the icon, an 8dp spacer, the label. */
    @Composable
    fun widgetAction(modifier: GlanceModifier = GlanceModifier, icon: Int, label: String, intent: Intent) {
        Column(
            modifier = modifier.clickable(actionStartActivity(intent)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                provider = ImageProvider(icon),
                contentDescription = null,
                modifier = GlanceModifier.size(24.dp),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(WidgetTheme.colors().iconColor)
            )
            Spacer(GlanceModifier.height(8.dp))
            Text(label, style = TextStyle(color = WidgetTheme.colors().textColor, fontSize = 12.sp), maxLines = 1)
        }
    }

    @Composable
    private fun glanceString(id: Int): String = LocalContext.current.getString(id)

    /** The state value is unboxed, so a null value throws; the false default avoids that at start. */
    fun isStateTrue(state: State<Any?>): Boolean = state.value as Boolean
}
