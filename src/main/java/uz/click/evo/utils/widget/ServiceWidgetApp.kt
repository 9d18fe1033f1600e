/*
 * Home-screen widget provider that shows a balance header, four fixed shortcut buttons and four
 * user-chosen service slots, and turns taps on them into activity launches. Every render goes
 * through updateWidget. It attaches broadcast PendingIntents that target this same provider, fills
 * texts and balance in updateUI and recolors in setDefaultTheme. It then draws the slot icons off
 * the main thread in initService before pushing the RemoteViews. Taps come back into onReceive,
 * which picks the activity from the extra that the PendingIntent carried. Slot contents are read
 * from Preferences.WidgetDetail on every render and every tap. The MODE field set during theming
 * is read later by getAddIcon, so theming must run before slot images are drawn.
 */
package uz.click.evo.utils.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import com.app.basemodule.extensions.formatDecimals
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import uz.click.evo.R
import uz.click.evo.core.shortcuts.ShortcutsActions
import uz.click.evo.core.widgets.WidgetActions
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.pinentry.PinEntryActivity
import uz.click.evo.ui.widget.settings.AddWidgetItemActivity

/**
 * A receiver object only lives for the callback it is handling, so the fields below hold values
 * for one render or one tap, not across them.
 */
class ServiceWidgetApp: AppWidgetProvider() {
    /**
     * Holds the theme mode returned by WidgetsUtils.getThemeMode. setDefaultTheme writes it and
     * getAddIcon reads it. It stays 0 until a render sets it, and getAddIcon treats 0 like NIGHT.
     */
    private var MODE = 0
    /**
     * These are the only two modes setTheme reacts to; any other value leaves the layout colors
     * untouched.
     */
    private val LIGHT = 1
    private val NIGHT = 2
    /**
     * These are extra keys on the broadcasts this provider sends to itself. ACTION_ITEMS carries a
     * WidgetActions key for a slot tap. ACTION_MAIN marks a header or refresh tap, and onReceive
     * only checks that it is present.
     */
    private val ACTION_ITEMS = "ACTION_ITEMS"
    private val ACTION_MAIN = "ACTION_MAIN"

    /**
     * Builds the broadcast back to this provider for a slot tap. The intents for the four slots
     * differ only in their extras, which PendingIntent matching ignores, so each slot needs its
     * own request code. With a shared code, FLAG_UPDATE_CURRENT would rewrite a single
     * PendingIntent and every slot would send the last key written.
     */
    private fun getServicePendingIntent(id: Int, context: Context?, key: String): PendingIntent {
        val i = Intent(context, ServiceWidgetApp::class.java)
        i.putExtra(ACTION_ITEMS, key)
        return PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Same shape as getServicePendingIntent, but the key goes under
     * MainRouterActivity.EXTRA_FROM_SHORTCUT, so onReceive's last branch forwards it. Codes 0–3
     * and 5 go through here, 4 is the main intent and 6–9 are the slots, which keeps all ten
     * PendingIntents apart.
     */
    private fun getPendingIntent(id: Int, context: Context?, key: String): PendingIntent {
        val i = Intent(context, ServiceWidgetApp::class.java)
        i.putExtra(MainRouterActivity.EXTRA_FROM_SHORTCUT, key)
        return PendingIntent.getBroadcast(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    companion object {
        /**
         * Builds, but does not send, an ACTION_APPWIDGET_UPDATE intent listing every current
         * widget id of this provider. Broadcasting it reaches super.onReceive, which calls
         * onUpdate for those ids. A null context throws at the !! before anything is built.
         */
        fun getInstanceUpdate(context: Context?): Intent {
            val intent: Intent
            val componentName = ComponentName(context!!, ServiceWidgetApp::class.java)
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
            intent = Intent(context, ServiceWidgetApp::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            }
            return intent
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive handles the standard widget broadcasts, such as update and options
        // changed, and calls the matching callbacks. The branches below then act on the extras of
        // this provider's own tap broadcasts.
        super.onReceive(context, intent)
        // Branch order matters: ACTION_MAIN is tested first, then ACTION_ITEMS, and only then
        // EXTRA_FROM_SHORTCUT. A broadcast carrying none of these, such as a system update, leaves
        // at the early return in the last branch.
        when {
            intent?.hasExtra(ACTION_MAIN) == true -> {
                val i = Intent(context, MainRouterActivity::class.java).apply {
                    // NEW_TASK is required because the start comes from a receiver context rather
                    // than an activity. CLEAR_TASK replaces whatever task the app already had.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                context?.startActivity(i)
            }
            intent?.hasExtra(ACTION_ITEMS) == true -> {
                // Maps the stored string back to a slot. Each slot case reads its item from
                // preferences at tap time, so the launch follows the item stored now, not the one
                // stored when the widget was drawn.
                val action = WidgetActions.getWidgetAction(intent.getStringExtra(ACTION_ITEMS))
                val i: Intent? = when (action) {
                    WidgetActions.ITEM_ONE -> {
                        // An empty slot builds a PinEntryActivity intent carrying an
                        // AddWidgetItemActivity intent for this slot's action. A ServiceMerchant
                        // opens by its id with image, card types and version data. A Favourites
                        // item opens by its serviceId plus the favourite's own id. Any other
                        // stored type yields no intent. The other three slots repeat this pattern
                        // with their own preference.
                        when (val item = Preferences.WidgetDetail.widgetItemFirst) {
                            null -> {
                                PinEntryActivity.getInstance(context!!, false,
                                    AddWidgetItemActivity.getWidgetInstance(context, WidgetActions.ITEM_ONE.action))
                            }
                            is ServiceMerchant -> {
                                MainRouterActivity.getWidgetServiceInstance(context!!, item.id, item.image, item.cardTypes.toTypedArray(), item.version, item.apiVersion)
                            }
                            is Favourites -> {
                                MainRouterActivity.getWidgetFavouriteInstance(context!!, item.serviceId, item.image, item.cardTypes.toTypedArray(), item.id)
                            }
                            else -> null
                        }
                    }
                    WidgetActions.ITEM_TWO -> {
                        // Same handling as slot one, reading widgetItemTwo and passing ITEM_TWO's
                        // action to the add screen.
                        when (val item = Preferences.WidgetDetail.widgetItemTwo) {
                            null -> {
                                PinEntryActivity.getInstance(context!!, false,
                                    AddWidgetItemActivity.getWidgetInstance(context, WidgetActions.ITEM_TWO.action))
                            }
                            is ServiceMerchant -> {
                                MainRouterActivity.getWidgetServiceInstance(context!!, item.id, item.image, item.cardTypes.toTypedArray(), item.version, item.apiVersion)
                            }
                            is Favourites -> {
                                MainRouterActivity.getWidgetFavouriteInstance(context!!, item.serviceId, item.image, item.cardTypes.toTypedArray(), item.id)
                            }
                            else -> null
                        }
                    }
                    WidgetActions.ITEM_THREE -> {
                        // Same handling as slot one, reading widgetItemThree.
                        when (val item = Preferences.WidgetDetail.widgetItemThree) {
                            null -> {
                                PinEntryActivity.getInstance(context!!,
                                    false,
                                    AddWidgetItemActivity.getWidgetInstance(context, WidgetActions.ITEM_THREE.action)
                                )
                            }
                            is ServiceMerchant -> {
                                MainRouterActivity.getWidgetServiceInstance(context!!, item.id, item.image, item.cardTypes.toTypedArray(), item.version, item.apiVersion)
                            }
                            is Favourites -> {
                                MainRouterActivity.getWidgetFavouriteInstance(context!!, item.serviceId, item.image, item.cardTypes.toTypedArray(), item.id)
                            }
                            else -> null
                        }
                    }

                    WidgetActions.ITEM_FOUR -> {
                        // Same handling as slot one, reading widgetItemFour.
                        when (val item = Preferences.WidgetDetail.widgetItemFour) {
                            null -> {
                                PinEntryActivity.getInstance(context!!,
                                    false,
                                    AddWidgetItemActivity.getWidgetInstance(context, WidgetActions.ITEM_FOUR.action)
                                )
                            }
                            is ServiceMerchant -> {
                                MainRouterActivity.getWidgetServiceInstance(context!!, item.id, item.image, item.cardTypes.toTypedArray(), item.version, item.apiVersion)
                            }
                            is Favourites -> {
                                MainRouterActivity.getWidgetFavouriteInstance(context!!, item.serviceId, item.image, item.cardTypes.toTypedArray(), item.id)
                            }
                            else -> null
                        }
                    }
                    else -> {
                        // Any WidgetActions value other than the four slots leaves i null.
                        null
                    }
                }
                // Flags are set only when an intent was built, giving slot launches the same
                // NEW_TASK and CLEAR_TASK treatment as the other branches.
                i?.apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                context?.startActivity(i)
            }
            intent != null -> {
                // Taps on the four fixed buttons and on settings carry a ShortcutsActions key
                // here, and it is passed through unchanged. For example, a Pay tap forwards
                // ShortcutsActions.PAY.action to MainRouterActivity. A broadcast without this
                // extra ends the method with nothing started.
                val from = intent.getStringExtra(MainRouterActivity.EXTRA_FROM_SHORTCUT) ?: return
                val i = Intent(context, MainRouterActivity::class.java).apply {
                    putExtra(MainRouterActivity.EXTRA_FROM_SHORTCUT, from)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                context?.startActivity(i)
            }
        }
    }

    /**
     * Returns a fresh RemoteViews on each call. updateWidget puts every setting into it before a
     * single updateAppWidget call, because the pushed views replace the widget's previous ones.
     */
    private fun getRemoteViews(context: Context?) = RemoteViews(
            context?.packageName,
            R.layout.layout_service_widget_clickevo
        )

    override fun onAppWidgetOptionsChanged(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // Runs when the widget's size or options change, and re-renders that one widget with the
        // same steps as onUpdate.
        updateWidget(context, appWidgetManager, appWidgetId)
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        // A null id array renders nothing. Each id gets its own RemoteViews and its own
        // asynchronous image load.
        appWidgetIds?.forEach { widgetId ->
            updateWidget(context, appWidgetManager, widgetId)
        }
    }

    private fun updateWidget(context: Context?, appWidgetManager: AppWidgetManager?, widgetId: Int) {
        // The steps run in a fixed order: click intents, then updateUI, then setDefaultTheme, then
        // initService. setDefaultTheme's backgrounds override updateUI's defaults, and it sets
        // MODE for getAddIcon, so running initService first would draw add icons before MODE is
        // set for this render.
        val views = getRemoteViews(context)

        // when app widget clicked
        /** Services: Transfer, Pay, ClickPass, QrCode **/
        // Transfer
        views.setOnClickPendingIntent(
            R.id.llTransferWidget,
            getPendingIntent(0, context, ShortcutsActions.TRANSFER.action)
        )
        // Pay
        views.setOnClickPendingIntent(
            R.id.llPayWidget,
            getPendingIntent(1, context, ShortcutsActions.PAY.action)
        )
        // Click Pass
        views.setOnClickPendingIntent(
            R.id.llClickPassWidget,
            getPendingIntent(2, context, ShortcutsActions.CLICK_PASS.action)
        )
        // Qr Code
        views.setOnClickPendingIntent(
            R.id.llQrCodeWidget,
            getPendingIntent(3, context, ShortcutsActions.QRREADER.action)
        )
        // refresh icon and header open the main screen
        val i = Intent(context, ServiceWidgetApp::class.java).apply {
            putExtra(ACTION_MAIN, true)
        }
        // Request code 4 sits between the shortcut codes 0–3 and the settings code 5. The same
        // PendingIntent is shared by the refresh icon and the header, and the true value in
        // ACTION_MAIN is never read, only its presence.
        val intent = PendingIntent.getBroadcast(context, 4, i, PendingIntent.FLAG_UPDATE_CURRENT)
        views.setOnClickPendingIntent(R.id.ivRefresh, intent)
        views.setOnClickPendingIntent(R.id.llHeaderGroup, intent)

        // service settings
        views.setOnClickPendingIntent(
            R.id.ivSettingsWidget,
            getPendingIntent(5, context, ShortcutsActions.SERVICE_WIDGET_SETTINGS.action)
        )

        // Services
        // One Item Widget
        views.setOnClickPendingIntent(
            R.id.llOneItemWidget,
            getServicePendingIntent(6, context, WidgetActions.ITEM_ONE.action)
        )

        // Two Item Widget
        views.setOnClickPendingIntent(
            R.id.llTwoItemWidget,
            getServicePendingIntent(7, context, WidgetActions.ITEM_TWO.action)
        )

        // Three Item Widget
        views.setOnClickPendingIntent(
            R.id.llThreeItemWidget,
            getServicePendingIntent(8, context, WidgetActions.ITEM_THREE.action)
        )

        // Four Item Widget
        views.setOnClickPendingIntent(
            R.id.llFourItemWidget,
            getServicePendingIntent(9, context, WidgetActions.ITEM_FOUR.action)
        )

        updateUI(views, context)
        setDefaultTheme(views, context)

        // initService draws slot images with blocking Glide loads, which must not run on the main
        // thread, so it is subscribed on the computation scheduler. The finished views are pushed
        // on the main thread.
        initService(views, context)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The push happens only after initService has passed over every slot, so this
                // render's slot images arrive together with the click intents and theme.
                appWidgetManager?.updateAppWidget(widgetId, views)
            }, {
                // On error the views are not pushed, and the widget keeps whatever it showed
                // before.
                it.printStackTrace()
            })
    }

    /**
     * Resets every background and fixed icon to its default drawable, writes the fixed labels,
     * then fills the header according to whether the balance may be shown.
     */
    private fun updateUI(
        views: RemoteViews,
        context: Context?
    ) {
        views.setImageViewResource(R.id.ivOneBackground, R.drawable.shape_item_widget)
        views.setImageViewResource(R.id.ivTwoBackground, R.drawable.shape_item_widget)
        views.setImageViewResource(R.id.ivThreeBackground, R.drawable.shape_item_widget)
        views.setImageViewResource(R.id.ivFourBackground, R.drawable.shape_item_widget)
        views.setImageViewResource(R.id.ivAddOneBackground, R.drawable.bg_item_widget)
        views.setImageViewResource(R.id.ivAddTwoBackground, R.drawable.bg_item_widget)
        views.setImageViewResource(R.id.ivAddThreeBackground, R.drawable.bg_item_widget)
        views.setImageViewResource(R.id.ivAddFourBackground, R.drawable.bg_item_widget)
        views.setImageViewResource(R.id.ivPayBackground, R.drawable.bg_item_widget)
        views.setImageViewResource(R.id.ivTransferBackground, R.drawable.bg_item_widget)
        views.setImageViewResource(R.id.ivClickPassBackground, R.drawable.bg_item_widget)
        views.setImageViewResource(R.id.ivQrcodeBackground, R.drawable.bg_item_widget)

        views.setImageViewResource(R.id.ivPay, R.drawable.ic_pay)
        views.setImageViewResource(R.id.ivTransfer, R.drawable.ic_credit_card_transfer)
        views.setImageViewResource(R.id.ivClickPass, R.drawable.ic_barcode_scanner)
        views.setImageViewResource(R.id.ivQrcode, R.drawable.ic_qr_code)
        views.setImageViewResource(R.id.ivSettingsWidget, R.drawable.ic_settings_widget)

        // The timestamp text is built from the last_refresh label plus the display text for
        // Preferences.lastUpdateBalanceTime. It is set even when the balance is hidden, in which
        // case the view is made invisible below.
        views.setTextViewText(
            R.id.tvLastRefreshedTime, "${context?.getString(R.string.last_refresh)} ${
                WidgetsUtils.lastSeenDisplayDateText(context, Preferences.lastUpdateBalanceTime)
            }"
        )
        views.setTextViewText(
            R.id.tvTransferWidget,
            context?.getString(R.string.transfer_money)
        )
        views.setTextViewText(R.id.tvPaymentWidget, context?.getString(R.string.pay))
        views.setTextViewText(R.id.tvClickPassWidget, context?.getString(R.string.click_pass))
        views.setTextViewText(R.id.tvQrCodeWidget, context?.getString(R.string.qr_scanner))
        views.setTextViewText(
            R.id.tvBalanceHeaderWidget,
            context?.getString(R.string.security_overall_balance)
        )

        when {
            // With the balance visible, the stored balance is formatted with the grouping pattern
            // #,### and followed by the abr string. The refresh icon and the timestamp are shown.
            Preferences.isVisibleBalanceWidget() -> {
                views.setTextViewText(
                    R.id.tvBalanceHeaderWidget,
                    context?.getString(R.string.security_overall_balance)
                )
                val balance = formatDecimals(Preferences.balanceValue, "#,###")
                views.setTextViewText(R.id.tvBalanceWidget, "$balance ${context?.getString(R.string.abr)}")
                views.setViewVisibility(R.id.ivRefresh, View.VISIBLE)
                views.setViewVisibility(R.id.tvLastRefreshedTime, View.VISIBLE)
            }
            else -> {
                // With the balance hidden, the header and value show the app description and name
                // instead. The refresh icon is GONE and frees its space, while the timestamp is
                // only INVISIBLE and still takes its space in the layout.
                views.setTextViewText(
                    R.id.tvBalanceHeaderWidget,
                    context?.getString(R.string.app_widget_discription)
                )
                views.setTextViewText(R.id.tvBalanceWidget, context?.getString(R.string.app_name))
                views.setViewVisibility(R.id.ivRefresh, View.GONE)
                views.setViewVisibility(R.id.tvLastRefreshedTime, View.INVISIBLE)
            }
        }
    }

    /**
     * Wraps the slot drawing in a Single so that updateWidget can choose the threads. It emits
     * true after every WidgetActions value has gone through setWidgetImage. With a null context it
     * emits at once and draws nothing.
     */
    private fun initService(views: RemoteViews, context: Context?): Single<Boolean> =
        Single.create { emitter ->
            WidgetActions.values().forEach { item ->
                context?.also {
                    setWidgetImage(views, item.action, it)
                }
            }
            emitter.onSuccess(true)
        }

    /**
     * Draws one slot. An empty slot shows the themed add icon on the add background and hides the
     * item background. A filled slot shows the item's bitmap on the item background and hides the
     * add background, so both paths switch the two backgrounds as a pair.
     */
    private fun setWidgetImage(views: RemoteViews, key: String, context: Context) {
        // Any action beyond the four slots draws nothing.
        when(WidgetActions.getWidgetAction(key)) {
            WidgetActions.ITEM_ONE -> {
                when (val item = Preferences.WidgetDetail.widgetItemFirst) {
                    null -> {
                        // getAddIcon depends on MODE, which setDefaultTheme has already set for
                        // this render.
                        views.setImageViewResource(R.id.ivOneItem, getAddIcon())
                        views.setViewVisibility(R.id.ivOneBackground, View.GONE)
                        views.setViewVisibility(R.id.ivAddOneBackground, View.VISIBLE)
                    }
                    else -> {
                        try {
                            // getServiceOrFavoriteBitmap returns null for an unknown item type or
                            // a failed load, and that null is passed to setImageViewBitmap as is.
                            views.setImageViewBitmap(
                                R.id.ivOneItem, getServiceOrFavoriteBitmap(context, item))
                            views.setViewVisibility(R.id.ivOneBackground, View.VISIBLE)
                            views.setViewVisibility(R.id.ivAddOneBackground, View.GONE)
                        } catch (e: Exception) {
                            // An exception here clears this slot in preferences, so later renders
                            // and taps treat it as empty and offer the add flow. This render skips
                            // the visibility changes for the slot.
                            Preferences.WidgetDetail.widgetItemFirst = null
                        }
                    }
                }
            }
            WidgetActions.ITEM_TWO -> {
                when (val item = Preferences.WidgetDetail.widgetItemTwo) {
                    null -> {
                        views.setImageViewResource(R.id.ivTwoItem, getAddIcon())
                        views.setViewVisibility(R.id.ivAddTwoBackground, View.VISIBLE)
                        views.setViewVisibility(R.id.ivTwoBackground, View.GONE)
                    }
                    else -> {
                        try {
                            views.setImageViewBitmap(
                                R.id.ivTwoItem, getServiceOrFavoriteBitmap(context, item))
                            views.setViewVisibility(R.id.ivAddTwoBackground, View.GONE)
                            views.setViewVisibility(R.id.ivTwoBackground, View.VISIBLE)
                        } catch (e: Exception) {
                            // Same recovery as slot one: the second slot is cleared so it shows as
                            // empty from then on.
                            Preferences.WidgetDetail.widgetItemTwo = null
                        }
                    }
                }
            }
            WidgetActions.ITEM_THREE -> {
                when (val item = Preferences.WidgetDetail.widgetItemThree) {
                    null -> {
                        views.setImageViewResource(R.id.ivThreeItem, getAddIcon())
                        views.setViewVisibility(R.id.ivThreeBackground, View.GONE)
                        views.setViewVisibility(R.id.ivAddThreeBackground, View.VISIBLE)
                    }
                    else -> {
                        try {
                            views.setImageViewBitmap(
                                R.id.ivThreeItem, getServiceOrFavoriteBitmap(context, item))
                            views.setViewVisibility(R.id.ivThreeBackground, View.VISIBLE)
                            views.setViewVisibility(R.id.ivAddThreeBackground, View.GONE)
                        } catch (e: Exception) {
                            // Same recovery as slot one, for the third slot.
                            Preferences.WidgetDetail.widgetItemThree = null
                        }
                    }
                }
            }
            WidgetActions.ITEM_FOUR -> {
                when (val item = Preferences.WidgetDetail.widgetItemFour) {
                    null -> {
                        views.setImageViewResource(R.id.ivFourItem, getAddIcon())
                        views.setViewVisibility(R.id.ivFourBackground, View.GONE)
                        views.setViewVisibility(R.id.ivAddFourBackground, View.VISIBLE)
                    }
                    else -> {
                        try {
                            views.setImageViewBitmap(
                                R.id.ivFourItem, getServiceOrFavoriteBitmap(context, item))
                            views.setViewVisibility(R.id.ivFourBackground, View.VISIBLE)
                            views.setViewVisibility(R.id.ivAddFourBackground, View.GONE)
                        } catch (e: Exception) {
                            // Same recovery as slot one, for the fourth slot.
                            Preferences.WidgetDetail.widgetItemFour = null
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Slot items are stored as either ServiceMerchant or Favourites with no shared type, hence
     * Any. Both hand their image field to getImageBitmap, and any other type yields null.
     */
    private fun getServiceOrFavoriteBitmap(context: Context, item: Any): Bitmap? {
        return when (item) {
            is ServiceMerchant -> {
                getImageBitmap(context, item.image)
            }
            is Favourites -> {
                getImageBitmap(context, item.image)
            }
            else -> null
        }
    }

    /**
     * Returns the bitmap for an image string. For example, an image whose last path segment is
     * abc.png gives iconName abc.webp. If the assets folder service lists abc.webp, that bundled
     * file is decoded; otherwise the original image string is loaded. A null image makes Uri.parse
     * throw, and every exception ends as a null result.
     */
    private fun getImageBitmap(context: Context, image: String?): Bitmap? {
        return try {
            val iconName = Uri.parse(image).lastPathSegment?.replace(".png", ".webp")
            // assets.list returns the file names in the service folder. Wrapping the result in
            // listOf and taking element 0 gives back that same array, which is null when resources
            // or assets are null.
            val files = listOf(context.resources
                ?.assets?.list("service"))[0]

            // prefer the bundled asset icon, otherwise load the remote image
            when {
                files?.contains(iconName) == true -> {
                    // submit().get() blocks the calling thread until the bitmap is decoded; here
                    // that is initService's computation thread. RESOURCE keeps the decoded,
                    // transformed image in Glide's disk cache rather than the source data.
                    Glide.with(context)
                        .asBitmap()
                        .load(Uri.parse("file:///android_asset/service/$iconName"))
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .submit()
                        .get()
                }
                else -> {
                    Glide.with(context)
                        .asBitmap()
                        .load(image)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .submit()
                        .get()
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    private fun setDefaultTheme(views: RemoteViews, context: Context?) {
        // Stores the mode in MODE before theming, so the add icons drawn later in initService
        // match the chosen theme.
        MODE = WidgetsUtils.getThemeMode(context)
        setTheme(MODE, views)
    }

    /**
     * Only LIGHT and NIGHT recolor. For any other mode the views keep their layout colors and
     * updateUI's default item backgrounds. setInt calls the named one-int method on the target
     * view: setColorFilter tints the fixed icons, setTextColor colors the labels and
     * setBackgroundResource sets the content panel.
     */
    private fun setTheme(mode: Int, views: RemoteViews) {
        when {
            mode == LIGHT -> {
                views.setInt(R.id.ivPay, "setColorFilter", Color.parseColor("#51c2e0"))
                views.setInt(R.id.ivTransfer, "setColorFilter", Color.parseColor("#51c2e0"))
                views.setInt(
                    R.id.ivClickPass,
                    "setColorFilter",
                    Color.parseColor("#51c2e0")
                )
                views.setInt(R.id.ivQrcode, "setColorFilter", Color.parseColor("#51c2e0"))
                views.setInt(R.id.ivSettingsWidget, "setColorFilter", Color.parseColor("#3F3E51"))

                views.setInt(R.id.tvPaymentWidget, "setTextColor", Color.parseColor("#3F3E51"))
                views.setInt(R.id.tvTransferWidget, "setTextColor", Color.parseColor("#3F3E51"))
                views.setInt(R.id.tvClickPassWidget, "setTextColor", Color.parseColor("#3F3E51"))
                views.setInt(R.id.tvQrCodeWidget, "setTextColor", Color.parseColor("#3F3E51"))
                views.setInt(
                    R.id.tvBalanceHeaderWidget,
                    "setTextColor",
                    Color.parseColor("#3F3E51")
                )
                views.setInt(
                    R.id.tvBalanceWidget,
                    "setTextColor",
                    Color.parseColor("#3F3E51")
                )
                views.setInt(R.id.tvLastRefreshedTime, "setTextColor", Color.parseColor("#a9aab6"))

                // background
                views.setInt(R.id.llContentWidget, "setBackgroundResource", R.drawable.bg_widget_light)
                // The add backgrounds are replaced here too, but the filled-item backgrounds keep
                // shape_item_widget in both themes.
                views.setImageViewResource(R.id.ivPayBackground, R.drawable.bg_item_widget_light)
                views.setImageViewResource(R.id.ivTransferBackground, R.drawable.bg_item_widget_light)
                views.setImageViewResource(R.id.ivClickPassBackground, R.drawable.bg_item_widget_light)
                views.setImageViewResource(R.id.ivQrcodeBackground, R.drawable.bg_item_widget_light)
                views.setImageViewResource(R.id.ivAddOneBackground, R.drawable.bg_item_widget_light)
                views.setImageViewResource(R.id.ivAddTwoBackground, R.drawable.bg_item_widget_light)
                views.setImageViewResource(R.id.ivAddThreeBackground, R.drawable.bg_item_widget_light)
                views.setImageViewResource(R.id.ivAddFourBackground, R.drawable.bg_item_widget_light)
            }
            // Themes the same set of views as the light branch, using the night colors and
            // drawables.
            mode == NIGHT -> {
                views.setInt(R.id.ivPay, "setColorFilter", Color.parseColor("#fc7174"))
                views.setInt(R.id.ivTransfer, "setColorFilter", Color.parseColor("#fc7174"))
                views.setInt(
                    R.id.ivClickPass,
                    "setColorFilter",
                    Color.parseColor("#fc7174")
                )
                views.setInt(R.id.ivQrcode, "setColorFilter", Color.parseColor("#fc7174"))
                views.setInt(R.id.ivSettingsWidget, "setColorFilter", Color.parseColor("#ffffff"))

                views.setInt(R.id.tvPaymentWidget, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(R.id.tvTransferWidget, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(R.id.tvClickPassWidget, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(R.id.tvQrCodeWidget, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(
                    R.id.tvBalanceHeaderWidget,
                    "setTextColor",
                    Color.parseColor("#ffffff")
                )
                views.setInt(R.id.tvBalanceWidget, "setTextColor", Color.parseColor("#ffffff"))
                views.setInt(R.id.tvLastRefreshedTime, "setTextColor", Color.parseColor("#a7a7a7"))

                // background
                views.setInt(R.id.llContentWidget, "setBackgroundResource", R.drawable.bg_widget_night)
                views.setImageViewResource(R.id.ivPayBackground, R.drawable.bg_item_widget_night)
                views.setImageViewResource(R.id.ivTransferBackground, R.drawable.bg_item_widget_night)
                views.setImageViewResource(R.id.ivClickPassBackground, R.drawable.bg_item_widget_night)
                views.setImageViewResource(R.id.ivQrcodeBackground, R.drawable.bg_item_widget_night)
                views.setImageViewResource(R.id.ivAddOneBackground, R.drawable.bg_item_widget_night)
                views.setImageViewResource(R.id.ivAddTwoBackground, R.drawable.bg_item_widget_night)
                views.setImageViewResource(R.id.ivAddThreeBackground, R.drawable.bg_item_widget_night)
                views.setImageViewResource(R.id.ivAddFourBackground, R.drawable.bg_item_widget_night)
            }
        }
    }

    /**
     * LIGHT gives the light plus icon; NIGHT, 0 and any other value give the night one.
     */
    private fun getAddIcon(): Int = when(MODE) {
        LIGHT -> R.drawable.ic_add_widget_plus_light
        else -> R.drawable.ic_add_widget_plus_night
    }
}
