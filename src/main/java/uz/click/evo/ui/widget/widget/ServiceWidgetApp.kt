/*
 * Draws, and handles taps for, a home-screen widget with four fixed shortcuts, a card balance area
 * and four user-chosen service slots. Each redraw builds a fresh RemoteViews and gives every
 * tappable area its own broadcast PendingIntent. It then fills texts and the balance from
 * SettingsStorage, resets and themes the drawables, and loads the slot pictures on a background
 * coroutine before pushing the finished view to the AppWidgetManager. Taps come back to this same
 * receiver as broadcasts told apart only by their extras, and onReceive turns each into an
 * activity launch. The resolved theme lives in a shared companion field that slot drawing reads
 * after applyTheme has set it.
 */
package uz.click.evo.ui.widget.widget

import formatting.BalanceUtils
import imagecache.CacheOptions
import res.R
import widgetbase.BaseWidgetProvider
import widgetbase.WidgetThemeHelper
import shortcut.WidgetAction
import widgetslot.WidgetSlot

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import androidx.core.graphics.toColorInt

import com.bumptech.glide.Glide

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.pref.store.ServiceWidgetAppStorage
import uz.click.evo.data.local.pref.store.SettingsStorage
import uz.click.evo.ui.mainrouter.MainRouterActivity
import uz.click.evo.ui.pinentry.PinEntryActivity
import uz.click.evo.ui.widget.settings.AddWidgetItemActivity

/**
 * Every placed instance is drawn from the same shared storage, so all instances show the same
 * content; only the appWidgetId passed to updateAppWidget tells them apart.
 */
class ServiceWidgetApp : BaseWidgetProvider() {


    /**
     * Source of the theme setting, the balance visibility flags, the card sum and the last balance
     * update time. As a lateinit property it must be injected before any draw, or reading it
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var settingsStorage: SettingsStorage

    /**
     * Holds the four slot items (widgetItemFirst, widgetItemTwo, widgetItemThree, widgetItemFour),
     * each null for an empty slot. Drawing and tap handling both read it, and a slot whose drawing
     * throws is set back to null here.
     */
    @Inject
    lateinit var serviceWidgetAppStorage: ServiceWidgetAppStorage

    companion object {
        /**
         * Process-wide and shared by every instance and every provider object. applyTheme writes
         * it and getDefaultIconRes reads it, so an empty slot's icon follows the theme resolved by
         * the latest redraw. It stays 0 until the first redraw.
         */
        private var themeMode: Int = 0

        /**
         * Builds an explicit update broadcast listing every placed instance of this widget, for
         * callers that want all of them redrawn. A null context fails at the !! below with a
         * NullPointerException.
         */
        fun getUpdateIntent(context: Context?): Intent {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            // An empty array means no instance is on the home screen; the intent is still built
            // and carries that empty list.
            val appWidgetIds =
                appWidgetManager.getAppWidgetIds(ComponentName(context!!, ServiceWidgetApp::class.java))
            val updateIntent = Intent(context, ServiceWidgetApp::class.java).apply {
                setPackage(context.packageName)
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
            }
            return updateIntent
        }
    }

    /**
     * Mode 1 picks the light default icon; every other value, including the initial 0 and mode 2,
     * falls back to the dark one.
     */
    private fun getDefaultIconRes(): Int {
        return when (themeMode) {
            1 -> R.drawable.default_icon_light
            else -> R.drawable.default_icon_dark
        }
    }

    // A bundled asset with the same file name (as .webp) is preferred over the remote image
    private fun loadImageBitmap(context: Context, imageUrl: String): Bitmap? {
        // Blocks the calling thread until Glide has decoded the picture (submit().get()), so it
        // must run off the main thread, as updateWidget's coroutine does. Any failure in parsing,
        // asset listing or loading ends as null rather than an exception.
        return try {
            // Example: a path ending in /icons/abc.png gives the segment abc.png and the asset
            // name abc.webp. A URL with no path segment gives null, which no listing contains, so
            // the remote URL is used.
            val imageName = Uri.parse(imageUrl).lastPathSegment?.replace(".png", ".webp")
            // Lists the file names in the app's bundled service asset folder; a null listing sends
            // the load down the remote branch.
            val files = context.resources?.assets?.list("service")
                .let {
                    listOf(it)[0]
                }


            // The == true check treats a null listing the same as a name that is not there.
            if (files?.contains(imageName) == true) {
                Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse("file:///android_asset/service/$imageName"))
                    .diskCacheStrategy(CacheOptions.strategy)
                    .submit()
                    .get()
            } else
                Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .diskCacheStrategy(CacheOptions.strategy)
                    .submit()
                    .get()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds the broadcast for one fixed button (transfer, pay, pass, QR or settings). onReceive
     * reads the extra_from_shortcut value and forwards it to MainRouterActivity.
     */
    private fun createShortcutIntent(
        requestCode: Int,
        context: Context,
        shortcutAction: String
    ): PendingIntent {
        val shortcutIntent = Intent(context, ServiceWidgetApp::class.java).apply {
            putExtra("extra_from_shortcut", shortcutAction)
        }
        // Android matches PendingIntents by component and action but not by extras, so intents
        // that differ only in their extra would collapse into one. A distinct requestCode per
        // button keeps each PendingIntent and its extra separate. With FLAG_IMMUTABLE on API 23
        // and up, extras already stored under a requestCode are not replaced.
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            shortcutIntent,
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }


    /**
     * Every redraw starts from a new RemoteViews on the same layout, so no setting from an earlier
     * draw carries over into the view being built.
     */
    private fun createRemoteViews(context: Context?): RemoteViews {
        return RemoteViews(context?.packageName, R.layout.widget_layout)
    }


    /**
     * Only the two item kinds with an image field get a picture; any other object, or null, gives
     * null.
     */
    private fun getItemBitmap(context: Context, item: Any?): Bitmap? {
        return when (item) {
            is ServiceMerchant -> loadImageBitmap(context, item.image)
            is Favourites -> loadImageBitmap(context, item.image)
            else -> null
        }
    }

    /**
     * Works like createShortcutIntent but for the four item slots: the ACTION_ITEMS extra holds
     * the slot key, which onReceive maps back through WidgetSlot.fromKey. Its request codes must
     * not clash with the shortcut ones, which is why updateWidget uses 6 to 9 here.
     */
    private fun createActionIntent(
        requestCode: Int,
        context: Context,
        action: String
    ): PendingIntent {
        val itemIntent = Intent(context, ServiceWidgetApp::class.java).apply {
            putExtra("ACTION_ITEMS", action)
        }
        return PendingIntent.getBroadcast(
            context,
            requestCode,
            itemIntent,
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Draws every slot picture into the shared RemoteViews by calling updateItem once per
     * WidgetSlot value with that slot's key. A null context skips all slots. It returns true
     * whenever it finishes, so updateWidget's success check passes unless something throws.
     */
    private suspend fun updateAllItems(
        widgetView: RemoteViews,
        context: Context?
    ): Boolean {
        WidgetSlot.values().forEach { slot ->
            context?.let { ctx ->
                updateItem(widgetView, slot.key(), ctx)
            }
        }
        return true
    }


    /**
     * Must run after bindTexts, because bindTexts calls resetIcons and this pass overwrites the
     * placeholder and action backgrounds it set. It must also run before updateAllItems, because
     * the empty-slot icon reads the themeMode stored here.
     */
    private fun applyTheme(widgetView: RemoteViews, context: Context) {
        // WidgetThemeHelper turns the stored UI theme setting into a mode number; applyThemeColors
        // acts only on 1 and 2.
        themeMode = WidgetThemeHelper.resolveTheme(context, settingsStorage.themeUI)
        applyThemeColors(themeMode, widgetView)
    }

    /**
     * Tints icons and text through RemoteViews reflection calls (setColorFilter, setTextColor,
     * setBackgroundResource) and swaps the action and placeholder backgrounds. Any mode other than
     * 1 and 2 changes nothing, leaving the layout's own colours and the drawables resetIcons set.
     */
    private fun applyThemeColors(themeMode: Int, widgetView: RemoteViews) {
        when (themeMode) {
            // Mode 1 pairs the light widget and action backgrounds with the accent-coloured action
            // icons and dark-grey labels; the update time gets a lighter grey.
            1 -> {
                widgetView.setInt(R.id.transferIcon, "setColorFilter", "#0073FF".toColorInt())
                widgetView.setInt(R.id.payIcon, "setColorFilter", "#0073FF".toColorInt())
                widgetView.setInt(R.id.clickPassIcon, "setColorFilter", "#0073FF".toColorInt())
                widgetView.setInt(R.id.qrIcon, "setColorFilter", "#0073FF".toColorInt())
                widgetView.setInt(R.id.settingsIcon, "setColorFilter", "#363845".toColorInt())
                widgetView.setInt(R.id.transferText, "setTextColor", "#363845".toColorInt())
                widgetView.setInt(R.id.payText, "setTextColor", "#363845".toColorInt())
                widgetView.setInt(
                    R.id.clickPassText,
                    "setTextColor",
                    "#363845".toColorInt()
                )
                widgetView.setInt(R.id.qrText, "setTextColor", "#363845".toColorInt())
                widgetView.setInt(R.id.balanceTitle, "setTextColor", "#363845".toColorInt())
                widgetView.setInt(R.id.balanceValue, "setTextColor", "#363845".toColorInt())
                widgetView.setInt(R.id.balanceTimeText, "setTextColor", "#6A6A6A".toColorInt())
                widgetView.setInt(
                    R.id.widgetBackground,
                    "setBackgroundResource",
                    R.drawable.widget_background_light
                )
                widgetView.setImageViewResource(
                    R.id.transferBackground,
                    R.drawable.action_background_light
                )
                widgetView.setImageViewResource(
                    R.id.payBackground,
                    R.drawable.action_background_light
                )
                widgetView.setImageViewResource(
                    R.id.clickPassBackground,
                    R.drawable.action_background_light
                )
                widgetView.setImageViewResource(
                    R.id.qrBackground,
                    R.drawable.action_background_light
                )
                // The slot placeholders take the same background as the action buttons, so an
                // empty slot matches the shortcut buttons in this mode.
                widgetView.setImageViewResource(
                    R.id.itemOnePlaceholder,
                    R.drawable.action_background_light
                )
                widgetView.setImageViewResource(
                    R.id.itemTwoPlaceholder,
                    R.drawable.action_background_light
                )
                widgetView.setImageViewResource(
                    R.id.itemThreePlaceholder,
                    R.drawable.action_background_light
                )
                widgetView.setImageViewResource(
                    R.id.itemFourPlaceholder,
                    R.drawable.action_background_light
                )
            }

            // Mode 2 keeps the same accent-coloured action icons but uses white labels and a white
            // settings icon on the dark backgrounds.
            2 -> {
                widgetView.setInt(R.id.transferIcon, "setColorFilter", "#0073FF".toColorInt())
                widgetView.setInt(R.id.payIcon, "setColorFilter", "#0073FF".toColorInt())
                widgetView.setInt(R.id.clickPassIcon, "setColorFilter", "#0073FF".toColorInt())
                widgetView.setInt(R.id.qrIcon, "setColorFilter", "#0073FF".toColorInt())
                widgetView.setInt(
                    R.id.settingsIcon,
                    "setColorFilter",
                    "#ffffff".toColorInt()
                )  // White icon
                widgetView.setInt(
                    R.id.transferText,
                    "setTextColor",
                    "#ffffff".toColorInt()
                )  // White text
                widgetView.setInt(R.id.payText, "setTextColor", "#ffffff".toColorInt())
                widgetView.setInt(R.id.clickPassText, "setTextColor", "#ffffff".toColorInt())
                widgetView.setInt(R.id.qrText, "setTextColor", "#ffffff".toColorInt())
                widgetView.setInt(R.id.balanceTitle, "setTextColor", "#ffffff".toColorInt())
                widgetView.setInt(R.id.balanceValue, "setTextColor", "#ffffff".toColorInt())
                widgetView.setInt(R.id.balanceTimeText, "setTextColor", "#B3B7CE".toColorInt())
                widgetView.setInt(
                    R.id.widgetBackground,
                    "setBackgroundResource",
                    R.drawable.widget_background_dark
                )
                widgetView.setImageViewResource(
                    R.id.transferBackground,
                    R.drawable.action_background_dark
                )
                widgetView.setImageViewResource(
                    R.id.payBackground,
                    R.drawable.action_background_dark
                )  // Dark background for "Pay"
                widgetView.setImageViewResource(
                    R.id.clickPassBackground,
                    R.drawable.action_background_dark
                )  // Dark background for "Click Pass"
                widgetView.setImageViewResource(
                    R.id.qrBackground,
                    R.drawable.action_background_dark
                )  // Dark background for "QR"
                widgetView.setImageViewResource(
                    R.id.itemOnePlaceholder,
                    R.drawable.action_background_dark
                )
                widgetView.setImageViewResource(
                    R.id.itemTwoPlaceholder,
                    R.drawable.action_background_dark
                )
                widgetView.setImageViewResource(
                    R.id.itemThreePlaceholder,
                    R.drawable.action_background_dark
                )
                widgetView.setImageViewResource(
                    R.id.itemFourPlaceholder,
                    R.drawable.action_background_dark
                )
            }
        }
    }


    /**
     * Puts every slot container, placeholder, action background and action icon back to its base
     * drawable, so a redraw does not depend on what the previous draw set. The theme pass and slot
     * drawing that follow change only some of these.
     */
    private fun resetIcons(widgetView: RemoteViews) {
        widgetView.setImageViewResource(R.id.itemOneContainer, R.drawable.item_empty_background)
        widgetView.setImageViewResource(R.id.itemTwoContainer, R.drawable.item_empty_background)
        widgetView.setImageViewResource(R.id.itemThreeContainer, R.drawable.item_empty_background)
        widgetView.setImageViewResource(R.id.itemFourContainer, R.drawable.item_empty_background)

        widgetView.setImageViewResource(R.id.itemOnePlaceholder, R.drawable.item_placeholder)
        widgetView.setImageViewResource(R.id.itemTwoPlaceholder, R.drawable.item_placeholder)
        widgetView.setImageViewResource(R.id.itemThreePlaceholder, R.drawable.item_placeholder)
        widgetView.setImageViewResource(R.id.itemFourPlaceholder, R.drawable.item_placeholder)
        widgetView.setImageViewResource(R.id.transferBackground, R.drawable.item_placeholder)
        widgetView.setImageViewResource(R.id.payBackground, R.drawable.item_placeholder)
        widgetView.setImageViewResource(R.id.clickPassBackground, R.drawable.item_placeholder)
        widgetView.setImageViewResource(R.id.qrBackground, R.drawable.item_placeholder)


        widgetView.setImageViewResource(R.id.transferIcon, R.drawable.transfer_icon)
        widgetView.setImageViewResource(R.id.payIcon, R.drawable.pay_icon)
        widgetView.setImageViewResource(R.id.clickPassIcon, R.drawable.click_pass_icon)
        widgetView.setImageViewResource(R.id.qrIcon, R.drawable.qr_icon)
        widgetView.setImageViewResource(R.id.settingsIcon, R.drawable.settings_icon)
    }

    /**
     * Draws one slot from its stored item, after mapping the key back through WidgetSlot.fromKey.
     * Each of the four slots follows the same steps with its own views and storage field; keys
     * that map to no item slot change nothing.
     */
    private fun updateItem(widgetView: RemoteViews, action: String, context: Context) {
        when (WidgetSlot.fromKey(action)) {
            // A filled slot shows its item picture untinted in the container and hides the
            // placeholder. An empty slot shows the theme's default icon with the accent tint,
            // hides the container and shows the placeholder.
            WidgetSlot.ITEM_ONE -> {
                val item = serviceWidgetAppStorage.widgetItemFirst
                item?.let { nonNullItem ->
                    try {
                        // Null when the picture could not be loaded; the slot is still shown as
                        // filled, with an empty image.
                        val bitmap = getItemBitmap(context, nonNullItem)
                        widgetView.setImageViewBitmap(R.id.itemOneImage, bitmap)
                        // A zero colour is fully transparent, which cancels the accent tint the
                        // empty-slot branch applies, so the picture keeps its own colours.
                        widgetView.setInt(R.id.itemOneImage, "setColorFilter", 0)
                        widgetView.setViewVisibility(R.id.itemOneContainer, View.VISIBLE)
                        widgetView.setViewVisibility(R.id.itemOnePlaceholder, View.GONE)
                    } catch (e: Exception) {
                        // If any step throws, the stored item for this slot is cleared, so the
                        // next redraw and the next tap treat the slot as empty.
                        serviceWidgetAppStorage.widgetItemFirst = null
                    }
                } ?: run {
                    // getDefaultIconRes reads the themeMode that applyTheme stored earlier in the
                    // same redraw.
                    widgetView.setImageViewResource(R.id.itemOneImage, getDefaultIconRes())
                    widgetView.setInt(
                        R.id.itemOneImage,
                        "setColorFilter",
                        "#0073FF".toColorInt()
                    )
                    widgetView.setViewVisibility(R.id.itemOneContainer, View.GONE)
                    widgetView.setViewVisibility(R.id.itemOnePlaceholder, View.VISIBLE)
                }
            }

            // Same steps as the first slot, using widgetItemTwo and the itemTwo views.
            WidgetSlot.ITEM_TWO -> {
                val item = serviceWidgetAppStorage.widgetItemTwo
                item?.let { nonNullItem ->
                    try {
                        val bitmap = getItemBitmap(context, nonNullItem)
                        widgetView.setImageViewBitmap(R.id.itemTwoImage, bitmap)
                        widgetView.setInt(R.id.itemTwoImage, "setColorFilter", 0)
                        widgetView.setViewVisibility(R.id.itemTwoPlaceholder, View.GONE)
                        widgetView.setViewVisibility(R.id.itemTwoContainer, View.VISIBLE)
                    } catch (e: Exception) {
                        serviceWidgetAppStorage.widgetItemTwo = null
                    }
                } ?: run {
                    widgetView.setImageViewResource(R.id.itemTwoImage, getDefaultIconRes())
                    widgetView.setInt(
                        R.id.itemTwoImage,
                        "setColorFilter",
                        "#0073FF".toColorInt()
                    )
                    widgetView.setViewVisibility(R.id.itemTwoPlaceholder, View.VISIBLE)
                    widgetView.setViewVisibility(R.id.itemTwoContainer, View.GONE)
                }
            }

            // Same steps as the first slot, using widgetItemThree and the itemThree views.
            WidgetSlot.ITEM_THREE -> {
                val item = serviceWidgetAppStorage.widgetItemThree
                item?.let { nonNullItem ->
                    try {
                        val bitmap = getItemBitmap(context, nonNullItem)
                        widgetView.setImageViewBitmap(R.id.itemThreeImage, bitmap)
                        widgetView.setInt(R.id.itemThreeImage, "setColorFilter", 0)
                        widgetView.setViewVisibility(R.id.itemThreeContainer, View.VISIBLE)
                        widgetView.setViewVisibility(R.id.itemThreePlaceholder, View.GONE)
                    } catch (e: Exception) {
                        serviceWidgetAppStorage.widgetItemThree = null
                    }
                } ?: run {
                    widgetView.setImageViewResource(R.id.itemThreeImage, getDefaultIconRes())
                    widgetView.setInt(
                        R.id.itemThreeImage,
                        "setColorFilter",
                        "#0073FF".toColorInt()
                    )
                    widgetView.setViewVisibility(R.id.itemThreeContainer, View.GONE)
                    widgetView.setViewVisibility(R.id.itemThreePlaceholder, View.VISIBLE)
                }
            }

            // Same steps as the first slot, using widgetItemFour and the itemFour views.
            WidgetSlot.ITEM_FOUR -> {
                val item = serviceWidgetAppStorage.widgetItemFour
                item?.let { nonNullItem ->
                    try {
                        val bitmap = getItemBitmap(context, nonNullItem)
                        widgetView.setImageViewBitmap(R.id.itemFourImage, bitmap)
                        widgetView.setInt(R.id.itemFourImage, "setColorFilter", 0)
                        widgetView.setViewVisibility(R.id.itemFourContainer, View.VISIBLE)
                        widgetView.setViewVisibility(R.id.itemFourPlaceholder, View.GONE)
                    } catch (e: Exception) {
                        serviceWidgetAppStorage.widgetItemFour = null
                    }
                } ?: run {
                    widgetView.setImageViewResource(R.id.itemFourImage, getDefaultIconRes())
                    widgetView.setInt(
                        R.id.itemFourImage,
                        "setColorFilter",
                        "#0073FF".toColorInt()
                    )
                    widgetView.setViewVisibility(R.id.itemFourContainer, View.GONE)
                    widgetView.setViewVisibility(R.id.itemFourPlaceholder, View.VISIBLE)
                }
            }

            else -> {}
        }
    }

    /**
     * Fills all labels and the balance area. resetIcons runs first so the later theme pass can
     * overwrite its drawables. The balance area has three outcomes, chosen by
     * isVisibleBalanceWidget and cardBalancesDisabled below.
     */
    private fun bindTexts(
        widgetView: RemoteViews,
        context: Context,
    ) {
        resetIcons(widgetView)
        // The text is the localised prefix, a space, then the stored last balance update time as
        // WidgetThemeHelper formats it.
        widgetView.setTextViewText(
            R.id.balanceTimeText,
            context?.getString(R.string.last_update_prefix) + " " + WidgetThemeHelper.formatUpdateTime(
                context,
                settingsStorage.lastUpdateBalanceTime
            )
        )
        widgetView.setTextViewText(R.id.payText, context?.getString(R.string.pay_label))
        widgetView.setTextViewText(R.id.transferText, context?.getString(R.string.transfer_label))
        widgetView.setTextViewText(
            R.id.clickPassText,
            context?.getString(R.string.click_pass_label)
        )
        widgetView.setTextViewText(R.id.qrText, context?.getString(R.string.qr_label))
        // The title is set here and again in each branch below, so the branch value is the one
        // shown.
        widgetView.setTextViewText(
            R.id.balanceTitle,
            context?.getString(R.string.balance_title)
        )
        // Only an explicit true shows the balance area. False or null falls to the last branch,
        // where the whole balance container is gone.
        if (settingsStorage.isVisibleBalanceWidget == true) {
            // Only an explicit false shows the sum. True or null keeps the container visible, but
            // with the hidden title, an empty value and no update time.
            if (settingsStorage.cardBalancesDisabled == false) {
                widgetView.setTextViewText(
                    R.id.balanceTitle,
                    context?.getString(R.string.balance_title)
                )
                // The card sum is formatted with the "#,###" grouping pattern and followed by a
                // space and the localised currency symbol.
                widgetView.setTextViewText(
                    R.id.balanceValue,
                    "${BalanceUtils.formatBalance(settingsStorage.sumValueCards, "#,###")} ${context?.getString(R.string.currency_symbol)}"
                )
                widgetView.setViewVisibility(R.id.balanceContainer, View.VISIBLE)
                widgetView.setViewVisibility(R.id.balanceTimeText, View.VISIBLE)
            } else {
                // The update time turns INVISIBLE rather than GONE, so it keeps its space in the
                // layout.
                widgetView.setTextViewText(
                    R.id.balanceTitle,
                    context?.getString(R.string.balance_title_hidden)
                )
                widgetView.setViewVisibility(R.id.balanceContainer, View.VISIBLE)
                widgetView.setViewVisibility(R.id.balanceTimeText, View.INVISIBLE)
                widgetView.setTextViewText(R.id.balanceValue, "")
            }
        } else {
            // The container is removed below, so the texts set in this branch stay unseen until a
            // later redraw makes it visible again.
            widgetView.setTextViewText(
                R.id.balanceTitle,
                context?.getString(R.string.balance_title_hidden)
            )
            widgetView.setTextViewText(
                R.id.balanceValue,
                context?.getString(R.string.balance_value_hidden)
            )
            widgetView.setViewVisibility(R.id.balanceContainer, View.GONE)
            widgetView.setViewVisibility(R.id.balanceTimeText, View.INVISIBLE)
        }
    }

    /**
     * Builds and publishes the whole view for one widget instance. Click wiring, texts and theme
     * are set on the calling thread. Only the slot pictures, which block while loading, move to a
     * coroutine, and the view is published only after all four slots are drawn.
     */
    private fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int
    ) {
        val widgetView = createRemoteViews(context)

        // Request codes 0 to 9 are all distinct: 0 to 3 and 5 for shortcuts, 4 for the main
        // screen, 6 to 9 for the slots. Reusing one would make two buttons share a PendingIntent
        // and send the same extra.
        val transferIntent =
            createShortcutIntent(0, context, WidgetAction.TRANSFER.key())
        widgetView.setOnClickPendingIntent(R.id.transferClick, transferIntent)

        val paymentIntent =
            createShortcutIntent(1, context, WidgetAction.PAY.key())
        widgetView.setOnClickPendingIntent(R.id.payClick, paymentIntent)

        val clickPassIntent =
            createShortcutIntent(2, context, WidgetAction.CLICK_PASS.key())
        widgetView.setOnClickPendingIntent(R.id.clickPassClick, clickPassIntent)

        val qrIntent =
            createShortcutIntent(3, context, WidgetAction.QRREADER.key())
        widgetView.setOnClickPendingIntent(R.id.qrClick, qrIntent)

        // Carries only the ACTION_MAIN flag, which onReceive checks before any other extra.
        val mainIntent = Intent(context, ServiceWidgetApp::class.java).apply {
            putExtra("ACTION_MAIN", true)
        }
        val mainIntentPending = PendingIntent.getBroadcast(
            context, 4, mainIntent,
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        )
        // Both the balance container and the separate balanceClick area open the main screen
        // through the same PendingIntent.
        widgetView.setOnClickPendingIntent(R.id.balanceContainer, mainIntentPending)
        widgetView.setOnClickPendingIntent(R.id.balanceClick, mainIntentPending)

        val settingsIntent =
            createShortcutIntent(5, context, WidgetAction.SERVICE_WIDGET_SETTINGS.key())
        widgetView.setOnClickPendingIntent(R.id.settingsIcon, settingsIntent)

        val itemOneIntent = createActionIntent(6, context, WidgetSlot.ITEM_ONE.key())
        widgetView.setOnClickPendingIntent(R.id.itemOneClick, itemOneIntent)
        val itemTwoIntent = createActionIntent(7, context, WidgetSlot.ITEM_TWO.key())
        widgetView.setOnClickPendingIntent(R.id.itemTwoClick, itemTwoIntent)
        val itemThreeIntent = createActionIntent(8, context, WidgetSlot.ITEM_THREE.key())
        widgetView.setOnClickPendingIntent(R.id.itemThreeClick, itemThreeIntent)
        val itemFourIntent = createActionIntent(9, context, WidgetSlot.ITEM_FOUR.key())
        widgetView.setOnClickPendingIntent(R.id.itemFourClick, itemFourIntent)

        // Order matters: bindTexts resets the drawables, applyTheme then themes them and stores
        // themeMode, and the coroutine reads that mode for empty slots.
        bindTexts(widgetView, context)
        applyTheme(widgetView, context)

        // Dispatchers.Default keeps the blocking Glide loads off the main thread. A failure in
        // drawing or publishing is printed, and the widget keeps showing what it showed before.
        CoroutineScope(Dispatchers.Default).launch {
            try {
                val success = updateAllItems(widgetView, context)
                if (success) {
                    try {
                        // A null manager skips publishing, and the built view is dropped.
                        appWidgetManager?.updateAppWidget(appWidgetId, widgetView)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A resize or other option change redraws this instance through the same full path as
     * onUpdate.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        updateWidget(context, appWidgetManager, appWidgetId)
    }


    /**
     * super.onReceive runs first for every broadcast. This method then acts only on the three
     * extras this widget's own PendingIntents carry: ACTION_MAIN, ACTION_ITEMS and
     * extra_from_shortcut. Each launch uses NEW_TASK, which a start from a receiver context needs,
     * together with CLEAR_TASK, which clears the task the activity is started into.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (intent?.hasExtra("ACTION_MAIN") == true) {
            val mainIntent = Intent(context, MainRouterActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            context?.startActivity(mainIntent)
        } else if (intent?.hasExtra("ACTION_ITEMS") == true) {
            // The slot key comes back exactly as createActionIntent stored it.
            when (WidgetSlot.fromKey(intent.getStringExtra("ACTION_ITEMS"))) {
                WidgetSlot.ITEM_ONE -> {
                    // Read at tap time, so a slot changed since the last redraw opens its current
                    // item, not the one drawn.
                    val nonNullItem = serviceWidgetAppStorage.widgetItemFirst
                    // An empty slot opens the PIN entry screen and hands it the intent for adding
                    // an item to this slot as the next step; a filled slot goes straight to
                    // MainRouterActivity. context!! throws if the broadcast arrived without a
                    // context.
                    val intent = if (nonNullItem == null) {
                        val addWidgetItemIntent =
                            AddWidgetItemActivity.createIntent(context!!, WidgetSlot.ITEM_ONE.key())
                        PinEntryActivity.createIntent(
                            context,
                            nextIntent = addWidgetItemIntent
                        )
                    } else {
                        // A merchant intent carries only the slot key, while a favourite intent
                        // carries its service id, image, card types and id.
                        when (nonNullItem) {
                            is ServiceMerchant -> {
                                MainRouterActivity.createMerchantIntent(
                                    context!!,
                                    WidgetSlot.ITEM_ONE.key()
                                )
                            }

                            is Favourites -> {
                                val favourite = nonNullItem as Favourites
                                MainRouterActivity.createFavouriteIntent(
                                    context!!,
                                    favourite.serviceId,
                                    favourite.image,
                                    favourite.cardTypes.toTypedArray(),
                                    favourite.id
                                )
                            }

                            else -> null
                        }
                    }
                    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context?.startActivity(intent)
                }

                // Same flow as the first slot, reading widgetItemTwo and passing the second slot's
                // key.
                WidgetSlot.ITEM_TWO -> {
                    val nonNullItem = serviceWidgetAppStorage.widgetItemTwo
                    val intent = if (nonNullItem == null) {
                        val addWidgetItemIntent =
                            AddWidgetItemActivity.createIntent(context!!, WidgetSlot.ITEM_TWO.key())
                        PinEntryActivity.createIntent(
                            context,
                            nextIntent = addWidgetItemIntent
                        )
                    } else {
                        when (nonNullItem) {
                            is ServiceMerchant -> {
                                MainRouterActivity.createMerchantIntent(
                                    context!!,
                                    WidgetSlot.ITEM_TWO.key()
                                )
                            }

                            is Favourites -> {
                                val favourite = nonNullItem as Favourites
                                MainRouterActivity.createFavouriteIntent(
                                    context!!,
                                    favourite.serviceId,
                                    favourite.image,
                                    favourite.cardTypes.toTypedArray(),
                                    favourite.id
                                )
                            }

                            else -> null
                        }
                    }
                    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context?.startActivity(intent)
                }

                // Same flow as the first slot, reading widgetItemThree and passing the third
                // slot's key.
                WidgetSlot.ITEM_THREE -> {
                    val nonNullItem = serviceWidgetAppStorage.widgetItemThree
                    val intent = if (nonNullItem == null) {
                        val addWidgetItemIntent =
                            AddWidgetItemActivity.createIntent(
                                context!!,
                                WidgetSlot.ITEM_THREE.key()
                            )
                        PinEntryActivity.createIntent(
                            context,
                            nextIntent = addWidgetItemIntent
                        )
                    } else {
                        when (nonNullItem) {
                            is ServiceMerchant -> {
                                MainRouterActivity.createMerchantIntent(
                                    context!!,
                                    WidgetSlot.ITEM_THREE.key()
                                )
                            }

                            is Favourites -> {
                                val favourite = nonNullItem as Favourites
                                MainRouterActivity.createFavouriteIntent(
                                    context!!,
                                    favourite.serviceId,
                                    favourite.image,
                                    favourite.cardTypes.toTypedArray(),
                                    favourite.id
                                )
                            }

                            else -> null
                        }
                    }
                    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context?.startActivity(intent)
                }

                // Same flow as the first slot, reading widgetItemFour and passing the fourth
                // slot's key.
                WidgetSlot.ITEM_FOUR -> {
                    val nonNullItem = serviceWidgetAppStorage.widgetItemFour
                    val intent = if (nonNullItem == null) {
                        val addWidgetItemIntent =
                            AddWidgetItemActivity.createIntent(
                                context!!,
                                WidgetSlot.ITEM_FOUR.key()
                            )
                        PinEntryActivity.createIntent(
                            context,
                            nextIntent = addWidgetItemIntent
                        )
                    } else {
                        when (nonNullItem) {
                            is ServiceMerchant -> {
                                MainRouterActivity.createMerchantIntent(
                                    context!!,
                                    WidgetSlot.ITEM_FOUR.key()
                                )
                            }

                            is Favourites -> {
                                val favourite = nonNullItem as Favourites
                                MainRouterActivity.createFavouriteIntent(
                                    context!!,
                                    favourite.serviceId,
                                    favourite.image,
                                    favourite.cardTypes.toTypedArray(),
                                    favourite.id
                                )
                            }

                            else -> null
                        }
                    }
                    intent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context?.startActivity(intent)
                }

                else -> context?.startActivity(null)
            }
        } else if (intent?.hasExtra("extra_from_shortcut") == true) {
            // The string stored by createShortcutIntent is passed unchanged to MainRouterActivity
            // under the same extra name; a null value launches nothing.
            val shortcutAction = intent.getStringExtra("extra_from_shortcut")
            if (shortcutAction != null) {
                val mainActivityIntent = Intent(context, MainRouterActivity::class.java).apply {
                    putExtra("extra_from_shortcut", shortcutAction)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                context?.startActivity(mainActivityIntent)
            }
        }
    }

    /**
     * Redraws each listed instance in turn, and a null id array does nothing. Each call starts its
     * own picture-loading coroutine, so two instances load the same four pictures twice.
     */
    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        appWidgetIds?.forEach { appWidgetId ->
            updateWidget(context, appWidgetManager, appWidgetId)
        }
    }
}
