/*
 * Runs a home-screen widget whose buttons send broadcasts back to this same provider, which then
 * opens MainRouterActivity. When the system asks for an update or a resize, the provider builds a
 * fresh RemoteViews, wires each button to a PendingIntent, fills in text from Preferences and
 * recolours it by theme mode. A later tap comes back to onReceive, which reads the extras and
 * starts the router. getInstanceUpdate builds, but does not send, an update broadcast for every
 * placed instance.
 */
package uz.click.evo.utils.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import com.app.basemodule.extensions.formatDecimals

import uz.click.evo.R
import uz.click.evo.core.shortcuts.ShortcutsActions
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.mainrouter.MainRouterActivity

class WidgetApp : AppWidgetProvider() {

    /**
     * Used as an extra key, not as an intent action; its presence marks a tap on the header or on
     * the refresh icon.
     */
    private val ACTION_MAIN = "ACTION_MAIN"

    /**
     * Compared with the value from WidgetsUtils.getThemeMode; any other value leaves the layout's
     * own colours and the default item backgrounds set in updateUI.
     */
    private val LIGHT = 1
    private val NIGHT = 2
    private var SYSTEM = 0

    /**
     * Each button needs its own requestCode because these intents differ only in extras, which
     * PendingIntent matching ignores. With a shared code, FLAG_UPDATE_CURRENT would overwrite the
     * extra, and every button would carry the last action.
     */
    private fun getPendingIntent(requestCode: Int, context: Context?, actions: String?): PendingIntent {
        val intent = Intent(context, WidgetApp::class.java)
        intent.putExtra(MainRouterActivity.Companion.EXTRA_FROM_SHORTCUT, actions)
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * super runs first so standard widget broadcasts still reach onUpdate and
     * onAppWidgetOptionsChanged. The click broadcasts carry no action, so super ignores them.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        when {
            intent != null -> {
                // The main-screen check comes first and returns, so a broadcast can never start
                // the router twice.
                if (intent.hasExtra(ACTION_MAIN)) {
                    val mainIntent = Intent(context, MainRouterActivity::class.java)
                    // NEW_TASK is required because a receiver context is not an activity;
                    // CLEAR_TASK makes the router start as a fresh task.
                    mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context?.startActivity(mainIntent)
                    return
                }

                // Broadcasts with neither extra, such as the system's own update, start nothing
                // here.
                intent.getStringExtra(MainRouterActivity.Companion.EXTRA_FROM_SHORTCUT)?.let {
                    val mIntent = Intent(context, MainRouterActivity::class.java)
                    mIntent.putExtra(MainRouterActivity.Companion.EXTRA_FROM_SHORTCUT, it)
                    mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context?.startActivity(mIntent)
                }
            }
        }
    }

    private fun getRemoteViews(context: Context?): RemoteViews {
        // A new RemoteViews is built on every update, so every text, click handler and colour must
        // be applied again each time.
        return RemoteViews(context?.packageName, R.layout.layout_widget_clickevo)
    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int,
                                           newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A resize rebuilds the whole widget rather than changing it in place.
        updateWidget(context, appWidgetManager, appWidgetId)
    }

    override fun onUpdate(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        // A null id array is treated as empty, so nothing is updated.
        for (appWidgetId in appWidgetIds ?: intArrayOf()) {
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }

    /**
     * Uses request codes 0 to 5. Code 4 is shared by the header and the refresh icon, and each
     * other code belongs to one shortcut button.
     */
    private fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int) {
        val views = getRemoteViews(context)
        views.setOnClickPendingIntent(R.id.llTransferWidget, getPendingIntent(0, context, ShortcutsActions.TRANSFER.action))
        views.setOnClickPendingIntent(R.id.llPayWidget, getPendingIntent(1, context, ShortcutsActions.PAY.action))
        views.setOnClickPendingIntent(R.id.llClickPassWidget, getPendingIntent(2, context, ShortcutsActions.CLICK_PASS.action))
        views.setOnClickPendingIntent(R.id.llQrCodeWidget, getPendingIntent(3, context, ShortcutsActions.QRREADER.action))
        val intent = Intent(context, WidgetApp::class.java)
        intent.putExtra(ACTION_MAIN, true)
        // This single PendingIntent carries ACTION_MAIN instead of a shortcut action, so a tap on
        // the header or on refresh opens the main screen.
        val pIntent = PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        views.setOnClickPendingIntent(R.id.ivRefresh, pIntent)
        views.setOnClickPendingIntent(R.id.llHeaderGroup, pIntent)
        views.setOnClickPendingIntent(R.id.ivSettingsWidget, getPendingIntent(5, context, ShortcutsActions.WIDGET_SETTINGS.action))
        // The content must be complete before updateAppWidget, because the host receives the views
        // as a whole.
        updateUI(views, context)
        appWidgetManager?.updateAppWidget(appWidgetId, views)
    }

    private fun updateUI(views: RemoteViews, context: Context?) {
        // These default backgrounds apply only when the theme mode matches neither LIGHT nor
        // NIGHT; setTheme replaces them otherwise.
        views.setImageViewResource(R.id.ivPayBackground, R.drawable.bg_item_widget)
        views.setImageViewResource(R.id.ivTransferBackground, R.drawable.bg_item_widget)
        views.setImageViewResource(R.id.ivClickPassBackground, R.drawable.bg_item_widget)
        views.setImageViewResource(R.id.ivQrcodeBackground, R.drawable.bg_item_widget)

        views.setImageViewResource(R.id.ivPay, R.drawable.ic_pay)
        views.setImageViewResource(R.id.ivTransfer, R.drawable.ic_credit_card_transfer)
        views.setImageViewResource(R.id.ivClickPass, R.drawable.ic_barcode_scanner)
        views.setImageViewResource(R.id.ivQrcode, R.drawable.ic_qr_code)
        views.setImageViewResource(R.id.ivSettingsWidget, R.drawable.ic_settings_widget)


        // For example, a balance saved five hours ago gives the last_refresh text, then "5" and
        // the hour_ago text.
        views.setTextViewText(R.id.tvLastRefreshedTime,
                "${context?.getString(R.string.last_refresh)} ${WidgetsUtils.lastSeenDisplayDateText(context, Preferences.lastUpdateBalanceTime)}")

        views.setTextViewText(R.id.tvTransferWidget, context?.getString(R.string.transfer_money))
        views.setTextViewText(R.id.tvPaymentWidget, context?.getString(R.string.pay))
        views.setTextViewText(R.id.tvClickPassWidget, context?.getString(R.string.click_pass))
        views.setTextViewText(R.id.tvQrCodeWidget, context?.getString(R.string.qr_scanner))
        views.setTextViewText(R.id.tvBalanceHeaderWidget, context?.getString(R.string.security_overall_balance))

        // When the balance is shown, the refresh icon and the timestamp become visible. When it is
        // hidden, the header shows a description and the app name instead. The refresh icon is
        // GONE and frees its space, while the timestamp is INVISIBLE and keeps its space.
        if (uz.click.evo.data.local.pref.Preferences.isVisibleBalanceWidget){
            views.setTextViewText(R.id.tvBalanceHeaderWidget, context?.getString(R.string.security_overall_balance))
            views.setTextViewText(R.id.tvBalanceWidget, "${Preferences.balanceValue.formatDecimals("#,###")} ${context?.getString(R.string.abr)}")
            views.setViewVisibility(R.id.ivRefresh, View.VISIBLE)
            views.setViewVisibility(R.id.tvLastRefreshedTime, View.VISIBLE)
        }
        else{
            views.setTextViewText(R.id.tvBalanceHeaderWidget, context?.getString(R.string.app_widget_discription))
            views.setTextViewText(R.id.tvBalanceWidget, context?.getString(R.string.app_name))
            views.setViewVisibility(R.id.ivRefresh, View.GONE)
            views.setViewVisibility(R.id.tvLastRefreshedTime, View.INVISIBLE)
        }

        // The theme is applied last so its colours and backgrounds override the defaults set
        // above.
        setDefaultTheme(views, context)

    }

    private fun setDefaultTheme(views: RemoteViews, context: Context?) {
        val mode = WidgetsUtils.getThemeMode(context)
        setTheme(mode, views)
    }


    /**
     * setInt calls the named setter, setColorFilter or setTextColor, on the remote view. The LIGHT
     * and NIGHT branches change the same set of views, so each mode fully repaints icons, texts
     * and backgrounds.
     */
    private fun setTheme(mode: Int, views: RemoteViews) {

        if (mode == LIGHT) {

            views.setInt(R.id.ivPay, "setColorFilter", Color.parseColor("#51c2e0"))
            views.setInt(R.id.ivTransfer, "setColorFilter", Color.parseColor("#51c2e0"))
            views.setInt(R.id.ivClickPass, "setColorFilter", Color.parseColor("#51c2e0"))
            views.setInt(R.id.ivQrcode, "setColorFilter", Color.parseColor("#51c2e0"))
            views.setInt(R.id.ivSettingsWidget, "setColorFilter", Color.parseColor("#3F3E51"))
            views.setInt(R.id.tvPaymentWidget, "setTextColor", Color.parseColor("#3F3E51"))
            views.setInt(R.id.tvTransferWidget, "setTextColor", Color.parseColor("#3F3E51"))
            views.setInt(R.id.tvClickPassWidget, "setTextColor", Color.parseColor("#3F3E51"))
            views.setInt(R.id.tvQrCodeWidget, "setTextColor", Color.parseColor("#3F3E51"))
            views.setInt(R.id.tvBalanceHeaderWidget, "setTextColor", Color.parseColor("#3F3E51"))
            views.setInt(R.id.tvBalanceWidget, "setTextColor", Color.parseColor("#3F3E51"))
            views.setInt(R.id.tvLastRefreshedTime, "setTextColor", Color.parseColor("#a9aab6"))

            views.setInt(R.id.llContentWidget, "setBackgroundResource", R.drawable.bg_widget_light)

            views.setImageViewResource(R.id.ivPayBackground, R.drawable.bg_item_widget_light)
            views.setImageViewResource(R.id.ivTransferBackground, R.drawable.bg_item_widget_light)
            views.setImageViewResource(R.id.ivClickPassBackground, R.drawable.bg_item_widget_light)
            views.setImageViewResource(R.id.ivQrcodeBackground, R.drawable.bg_item_widget_light)
        } else if (mode == NIGHT) {
            views.setInt(R.id.ivPay, "setColorFilter", Color.parseColor("#fc7174"))
            views.setInt(R.id.ivTransfer, "setColorFilter", Color.parseColor("#fc7174"))
            views.setInt(R.id.ivClickPass, "setColorFilter", Color.parseColor("#fc7174"))
            views.setInt(R.id.ivQrcode, "setColorFilter", Color.parseColor("#fc7174"))
            views.setInt(R.id.ivSettingsWidget, "setColorFilter", Color.parseColor("#ffffff"))
            views.setInt(R.id.tvPaymentWidget, "setTextColor", Color.parseColor("#ffffff"))
            views.setInt(R.id.tvTransferWidget, "setTextColor", Color.parseColor("#ffffff"))
            views.setInt(R.id.tvClickPassWidget, "setTextColor", Color.parseColor("#ffffff"))
            views.setInt(R.id.tvQrCodeWidget, "setTextColor", Color.parseColor("#ffffff"))
            views.setInt(R.id.tvBalanceHeaderWidget, "setTextColor", Color.parseColor("#ffffff"))
            views.setInt(R.id.tvBalanceWidget, "setTextColor", Color.parseColor("#ffffff"))
            views.setInt(R.id.tvLastRefreshedTime, "setTextColor", Color.parseColor("#a7a7a7"))

            views.setInt(R.id.llContentWidget, "setBackgroundResource", R.drawable.bg_widget_night)

            views.setImageViewResource(R.id.ivPayBackground, R.drawable.bg_item_widget_night)
            views.setImageViewResource(R.id.ivTransferBackground, R.drawable.bg_item_widget_night)
            views.setImageViewResource(R.id.ivClickPassBackground, R.drawable.bg_item_widget_night)
            views.setImageViewResource(R.id.ivQrcodeBackground, R.drawable.bg_item_widget_night)
        }
    }

    companion object {
        /**
         * Collects the ids of every placed instance and wraps them in an update intent aimed at
         * this provider. The caller must send it as a broadcast, after which onUpdate runs for
         * each id. A null context throws at the !! below.
         */
        fun getInstanceUpdate(context: Context?): Intent {
            val appWidgetManager = AppWidgetManager
                    .getInstance(context)
            val ids = appWidgetManager
                    .getAppWidgetIds(ComponentName(context!!, WidgetApp::class.java))
            return Intent(context, WidgetApp::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            }
        }
    }

}
