/*
 * Draws a home-screen widget with four shortcut tiles, a main icon and a balance panel, and turns
 * taps on them into app launches. onUpdate and onAppWidgetOptionsChanged both go through
 * updateWidget. It builds a fresh RemoteViews, attaches one broadcast PendingIntent per tappable
 * area, fills texts and visibility from SettingsStorage in bindViews, tints everything in
 * applyTheme, and then pushes the result to AppWidgetManager. Each tap broadcasts back to this
 * same receiver, and onReceive turns the extras into a launch of MainRouterActivity.
 * createUpdateIntent lets other code ask for a redraw of every placed instance.
 */
package uz.click.evo.ui.widget.widget

import com.app.basemodule.extensions.format
import uz.myid.android.sdk.DrawableRes
import resources.IdRes
import resources.LayoutRes
import resources.StringIds
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import appwidget.BaseAppWidgetProvider
import appwidget.WidgetThemeHelper
import javax.inject.Inject
import shortcuts.WidgetAction
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.ui.mainrouter.MainRouterActivity

class WidgetApp : BaseAppWidgetProvider() {
    /**
     * Read on every redraw by bindViews and applyThemeColors, so it must be injected before
     * onUpdate or onAppWidgetOptionsChanged runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var settingsStorage: SettingsStorage

    /**
     * Wraps a broadcast back to this provider that carries the shortcut key under
     * extra_from_shortcut. The request code must differ per tile, because PendingIntent matching
     * ignores extras: two tiles with the same code and target would resolve to one shared
     * PendingIntent and fire the same shortcut.
     */
    private fun createPendingIntent(requestCode: Int, context: Context?, shortcut: String): PendingIntent {
        val intent = Intent(context, WidgetApp::class.java).apply {
            putExtra("extra_from_shortcut", shortcut)
        }
        // FLAG_IMMUTABLE exists only from API 23, so older releases use FLAG_UPDATE_CURRENT
        // instead.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE)!!
        } else {
            PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)!!
        }
    }


    /**
     * A null context gives a null package name; the layout is always layout_widget.
     */
    private fun createRemoteViews(context: Context?): RemoteViews {
        val packageName = context?.packageName
        return RemoteViews(packageName, LayoutRes.layout_widget)
    }


    /**
     * Maps the stored theme setting through WidgetThemeHelper to the numeric code that applyTheme
     * switches on.
     */
    private fun applyThemeColors(views: RemoteViews, context: Context?) {
        val resolvedTheme = WidgetThemeHelper.resolveTheme(context, settingsStorage.themeUI)
        applyTheme(resolvedTheme, views)
    }

    /**
     * Code 1 selects the light palette and 2 the dark one; any other value changes nothing,
     * leaving the layout's own colors and the default arrows set earlier in bindViews.
     */
    private fun applyTheme(theme: Int, views: RemoteViews) {
        when (theme) {
            // light theme
            1 -> {
                // The four shortcut icons get the same accent tint in both themes; only the main
                // icon, labels, balance texts, timestamp, background and arrows differ.
                views.setInt(IdRes.ivTransferIcon, "setColorFilter", Color.parseColor("#0073FF"))
                views.setInt(IdRes.ivPayIcon, "setColorFilter", Color.parseColor("#0073FF"))
                views.setInt(IdRes.ivPassIcon, "setColorFilter", Color.parseColor("#0073FF"))
                views.setInt(IdRes.ivQrReaderIcon, "setColorFilter", Color.parseColor("#0073FF"))
                views.setInt(IdRes.ivMainIcon, "setColorFilter", Color.parseColor("#363845"))
                views.setInt(IdRes.tvTransferText, "setTextColor", Color.parseColor("#363845"))
                views.setInt(IdRes.tvPayText, "setTextColor", Color.parseColor("#363845"))
                views.setInt(IdRes.tvPassText, "setTextColor", Color.parseColor("#363845"))
                views.setInt(IdRes.tvMainText, "setTextColor", Color.parseColor("#363845"))
                views.setInt(IdRes.tvBalance, "setTextColor", Color.parseColor("#363845"))
                views.setInt(IdRes.tvBalanceVal, "setTextColor", Color.parseColor("#363845"))
                views.setInt(IdRes.tvLastUpdate, "setTextColor", Color.parseColor("#6A6A6A"))
                // RemoteViews invokes setBackgroundResource by its method name on the target view,
                // so that view must expose it with an int parameter.
                views.setInt(
                    IdRes.rlWidgetContent,
                    "setBackgroundResource",
                    DrawableRes.bg_widget_light_theme,
                )
                views.setImageViewResource(
                    IdRes.ivTransferArrow,
                    DrawableRes.ic_widget_arrow,
                )
                views.setImageViewResource(IdRes.ivPayArrow, DrawableRes.ic_widget_arrow)
                views.setImageViewResource(IdRes.ivPassArrow, DrawableRes.ic_widget_arrow)
                views.setImageViewResource(IdRes.ivMainArrow, DrawableRes.ic_widget_arrow)
            }

            // dark theme
            2 -> {
                views.setInt(IdRes.ivTransferIcon, "setColorFilter", Color.parseColor("#0073FF"))
                views.setInt(IdRes.ivPayIcon, "setColorFilter", Color.parseColor("#0073FF"))
                views.setInt(IdRes.ivPassIcon, "setColorFilter", Color.parseColor("#0073FF"))
                views.setInt(IdRes.ivQrReaderIcon, "setColorFilter", Color.parseColor("#0073FF"))
                views.setInt(IdRes.ivMainIcon, "setColorFilter", Color.parseColor("#FFFFFF"))
                views.setInt(IdRes.tvTransferText, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(IdRes.tvPayText, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(IdRes.tvPassText, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(IdRes.tvMainText, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(IdRes.tvBalance, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(IdRes.tvBalanceVal, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(IdRes.tvLastUpdate, "setTextColor", Color.parseColor("#B3B7CE"))
                views.setInt(
                    IdRes.rlWidgetContent,
                    "setBackgroundResource",
                    DrawableRes.bg_widget_dark_theme,
                )
                // These dark arrows replace the default arrows that bindViews set, because
                // applyTheme runs after them.
                views.setImageViewResource(
                    IdRes.ivTransferArrow,
                    DrawableRes.ic_widget_arrow_dark_theme,
                )
                views.setImageViewResource(
                    IdRes.ivPayArrow,
                    DrawableRes.ic_widget_arrow_dark_theme,
                )
                views.setImageViewResource(
                    IdRes.ivPassArrow,
                    DrawableRes.ic_widget_arrow_dark_theme,
                )
                views.setImageViewResource(
                    IdRes.ivMainArrow,
                    DrawableRes.ic_widget_arrow_dark_theme,
                )
            }
        }
    }

    /**
     * Sets every icon and label on each redraw, since a newly built RemoteViews carries nothing
     * from the previous one. It then picks one of three balance states and finally applies the
     * theme.
     */
    private fun bindViews(views: RemoteViews, context: Context?) {

        // Neutral arrows come first; applyTheme swaps them for themed ones when the theme code is
        // 1 or 2.
        views.setImageViewResource(IdRes.ivTransferArrow, DrawableRes.ic_widget_arrow_default)
        views.setImageViewResource(IdRes.ivPayArrow, DrawableRes.ic_widget_arrow_default)
        views.setImageViewResource(IdRes.ivPassArrow, DrawableRes.ic_widget_arrow_default)
        views.setImageViewResource(IdRes.ivMainArrow, DrawableRes.ic_widget_arrow_default)

        views.setImageViewResource(IdRes.ivTransferIcon, DrawableRes.ic_widget_transfer)
        views.setImageViewResource(IdRes.ivPayIcon, DrawableRes.ic_widget_payment)
        views.setImageViewResource(IdRes.ivPassIcon, DrawableRes.ic_widget_pass)
        views.setImageViewResource(IdRes.ivQrReaderIcon, DrawableRes.ic_widget_qr_reader)
        views.setImageViewResource(IdRes.ivMainIcon, DrawableRes.ic_widget_main)

        // The timestamp reads as the localized prefix, a space, and the stored last-update time
        // formatted by WidgetThemeHelper.
        views.setTextViewText(
            IdRes.tvLastUpdate,
            context?.getString(StringIds.Last_update)
                    + " " + WidgetThemeHelper.formatTime(context, settingsStorage.lastUpdateBalanceTime)
        )
        views.setTextViewText(IdRes.tvTransferText, context?.getString(StringIds.Transfer))
        views.setTextViewText(IdRes.tvPayText, context?.getString(StringIds.pay))
        views.setTextViewText(IdRes.tvPassText, context?.getString(StringIds.Pass))
        views.setTextViewText(IdRes.tvMainText, context?.getString(StringIds.main))
        views.setTextViewText(IdRes.tvBalance, context?.getString(StringIds.BALANCE))

        // There are three outcomes. Balance allowed: the formatted sum and timestamp are shown.
        // Balance allowed but card balances disabled: the Error label shows with an empty value
        // and the timestamp is hidden. Balance not allowed: the whole container collapses.
        if (settingsStorage.isVisibleBalanceWidget) {
            if (!settingsStorage.cardBalancesDisabled) {
                views.setTextViewText(IdRes.tvBalance, context?.getString(StringIds.BALANCE))
                // The card sum is formatted with a digit-grouping pattern and followed by the
                // localized currency word.
                val formatSum = settingsStorage.sumValueCards.format("#,###")
                views.setTextViewText(IdRes.tvBalanceVal, "$formatSum ${context?.getString(StringIds.so_m)}")
                views.setViewVisibility(IdRes.balanceContainer, View.VISIBLE)
                views.setViewVisibility(IdRes.tvLastUpdate, View.VISIBLE)
            } else {
                views.setTextViewText(IdRes.tvBalance, context?.getString(StringIds.Error))
                views.setTextViewText(IdRes.tvBalanceVal, "")
                views.setViewVisibility(IdRes.balanceContainer, View.VISIBLE)
                // INVISIBLE keeps the timestamp's space in the layout, unlike the GONE used for
                // the container below.
                views.setViewVisibility(IdRes.tvLastUpdate, View.INVISIBLE)
            }

        } else {
            views.setTextViewText(IdRes.tvBalance, context?.getString(StringIds.Error))
            views.setTextViewText(
                IdRes.tvBalanceVal,
                context?.getString(StringIds.Update_balance_in_app)
            )
            views.setViewVisibility(IdRes.balanceContainer, View.GONE)
            views.setViewVisibility(IdRes.tvLastUpdate, View.INVISIBLE)
        }
        // The theme runs last, so its arrow images and colors win over the defaults set above.
        applyThemeColors(views, context)
    }

    /**
     * Builds and pushes the complete widget for one instance id. Nothing is patched partially, so
     * every click target must be reattached here each time.
     */
    private fun updateWidget(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int
    ) {
        val views = createRemoteViews(context)
        // Request codes 0 to 5 are unique per tappable area; createPendingIntent explains why they
        // must not collide.
        val accIntent = createPendingIntent(0, context, WidgetAction.TRANSFER.key())
        views.setOnClickPendingIntent(IdRes.rlTransferContainer, accIntent)
        val moneyIntent = createPendingIntent(1, context, WidgetAction.PAY.key())
        views.setOnClickPendingIntent(IdRes.rlPayContainer, moneyIntent)
        val creditIntent = createPendingIntent(2, context, WidgetAction.CLICK_PASS.key())
        views.setOnClickPendingIntent(IdRes.rlPassContainer, creditIntent)
        val exIntent = createPendingIntent(3, context, WidgetAction.QRREADER.key())
        views.setOnClickPendingIntent(IdRes.rlQrReaderContainer, exIntent)
        // The balance tap carries an ACTION_MAIN flag instead of a shortcut key, so onReceive
        // opens the router without a shortcut. It uses request code 4, which no tile uses.
        val walletIntent = Intent(context, WidgetApp::class.java).apply {
            putExtra("ACTION_MAIN", true)
        }
        val walletPendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.getBroadcast(context, 4, walletIntent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(
                context,
                4,
                walletIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        // The balance container and the wider balance area share one PendingIntent, so a tap on
        // either lands in onReceive's ACTION_MAIN branch.
        views.setOnClickPendingIntent(IdRes.balanceContainer, walletPendingIntent)
        views.setOnClickPendingIntent(IdRes.balanceArea, walletPendingIntent)

        // Tapping the main icon sends the widget-settings shortcut key.
        val mainIntent = createPendingIntent(5, context, WidgetAction.WIDGET_SETTINGS.key())
        views.setOnClickPendingIntent(IdRes.ivMainIcon, mainIntent)
        // Runs after the click intents are set; bindViews only touches content, visibility and
        // colors.
        bindViews(views, context)
        // With a null manager the built views are never pushed.
        appWidgetManager?.updateAppWidget(appWidgetId, views)
    }

    /**
     * Fires when the widget is resized or its options change; the instance is then redrawn in
     * full.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        updateWidget(context, appWidgetManager, appWidgetId)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)

        // ACTION_MAIN is checked first and returns, so a balance tap never reaches the shortcut
        // branch. Only the key's presence matters; its boolean value is not read.
        if (intent?.hasExtra("ACTION_MAIN") == true) {
            val widgetIntent = Intent(
                context, MainRouterActivity::class.java
            ).apply {
                // CLEAR_TASK together with NEW_TASK starts the router as a fresh task. NEW_TASK is
                // required because the start comes from a receiver context rather than an
                // activity.
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context?.startActivity(widgetIntent)
            return
        }

        // A broadcast that has neither extra does nothing here beyond the super call.
        intent?.getStringExtra("extra_from_shortcut")?.let { shortcutId ->
            val widgetIntent = Intent(
                context, MainRouterActivity::class.java
            ).apply {
                // The router gets the same key the tile stored, for example the PAY key from the
                // pay tile.
                putExtra("extra_from_shortcut", shortcutId)
                flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context?.startActivity(widgetIntent)
        }
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // A null id array updates nothing; each id gets its own full RemoteViews.
        appWidgetIds?.forEach { appWidgetId ->
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    companion object {

        /**
         * Builds, without sending, an ACTION_APPWIDGET_UPDATE broadcast aimed at this provider
         * that carries every currently placed instance id.
         */
        fun createUpdateIntent(context: Context?): Intent {
            val manager = AppWidgetManager.getInstance(context)
            // context must be non-null, or the !! throws NullPointerException. If no widget is
            // placed, ids is an empty array.
            val ids = manager.getAppWidgetIds(ComponentName(context!!, WidgetApp::class.java))
            return Intent(context, WidgetApp::class.java).apply {
                // setPackage limits delivery to this app's package.
                setPackage(context.packageName)
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            }
        }

    }
}
