/*
 * Builds a Glance app widget whose body is a header, an action row and a row of four service
 * slots. ServiceWidgetAppContent draws the themed background and hands off to
 * ServiceWidgetAppInner, which stacks WidgetUi's header and actions above ServiceItems. Each slot
 * reads its item from its own WidgetAppSettingDataStore flow, starting at null so the empty
 * placeholder shows until a value arrives. A filled slot's icon comes from loadImageFlow, which
 * prefers a bundled asset and otherwise loads the URL through Glide on the IO dispatcher. Clicking
 * a slot starts the activity that WidgetIntentSource builds from the item and its ItemCount.
 */
package uz.myid.android.sdk

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.data.local.pref.datastore.WidgetAppSettingDataStore

@Composable
internal fun ServiceItemsLayout(store: WidgetAppSettingDataStore, intents: WidgetIntentSource, scope: RowScope) {
    val windowSize = LocalSize.current
    val maxWidth = windowSize.width
    // For a widget 300 dp wide, each slot's height is (300 - 100) / 4 = 50 dp.
    val padding = 100.dp
    // Each of the four slots gets an equal share of the width left after the insets
    val resize = (maxWidth - padding) / 4f
    // defaultWeight needs the RowScope passed in, so the four slots share the row width equally
    // while their height is the computed value. All four slots reuse this one modifier.
    val modifier = with(scope) { GlanceModifier.defaultWeight() }.height(resize).cornerRadius(8.dp)
    // Each slot starts at null, so it renders as empty until its data store flow emits.
    val itemOne by store.widgetItemFirst.collectAsState(initial = null)
    val itemTwo by store.widgetItemTwo.collectAsState(initial = null)
    val itemThree by store.widgetItemThree.collectAsState(initial = null)
    val itemFour by store.widgetItemFour.collectAsState(initial = null)
    ServiceItem(
        itemOne,
        ItemCount.ITEM_ONE,
        intents,
        modifier = modifier
    )
    Spacer(GlanceModifier.width(8.dp))
    ServiceItem(
        itemTwo,
        ItemCount.ITEM_TWO,
        intents,
        modifier = modifier
    )
    Spacer(GlanceModifier.width(8.dp))
    ServiceItem(
        itemThree,
        ItemCount.ITEM_THREE,
        intents,
        modifier = modifier
    )
    Spacer(GlanceModifier.width(8.dp))
    ServiceItem(
        itemFour,
        ItemCount.ITEM_FOUR,
        intents,
        modifier = modifier
    )
}

@Composable
internal fun ServiceItem(item: Any?, type: ItemCount, intents: WidgetIntentSource, modifier: GlanceModifier = GlanceModifier) {
    // A null item gets the empty background, but the click action is still built, so an empty slot
    // also starts an activity, with a null item and the slot's ItemCount.
    Box(
        modifier = modifier.background(if (item == null) WidgetTheme.colors().emptyItemBackground else WidgetTheme.colors().itemBackground).clickable(actionStartActivity(intents.clickIntent(item, type))),
        contentAlignment = Alignment.Center
    ) {
        ServiceItemContent(item)
    }
}

@Composable
internal fun ServiceItemContent(item: Any?) {
    if (item == null) {
        // Empty slots show a fixed 28 dp placeholder icon tinted with the theme's empty-item
        // colour.
        Image(
            provider = ImageProvider(R.drawable.ic_empty_service),
            contentDescription = null,
            modifier = GlanceModifier.width(28.dp).height(28.dp),
            contentScale = ContentScale.Fit,
            colorFilter = ColorFilter.tint(WidgetTheme.colors().emptyItemIcon)
        )
    } else {
        val context = LocalContext.current
        // Nothing is drawn until the bitmap flow emits. It also stays blank if the flow emits null
        // on failure, or if the item type has no image.
        val imageState by loadServiceImage(context, item).collectAsState(initial = null)
        imageState?.let {
            Image(
                provider = ImageProvider(it),
                contentDescription = null,
                modifier = GlanceModifier.height(60.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

@Composable
internal fun ServiceItems(store: WidgetAppSettingDataStore, intents: WidgetIntentSource) {
    Row(
        modifier = GlanceModifier.fillMaxSize().padding(
            start = 8.dp,
            top = 2.dp,
            end = 8.dp,
            bottom = 8.dp
        )
    ) {
        // Passes this RowScope on so the layout can apply defaultWeight to each slot.
        ServiceItemsLayout(store = store, intents = intents, this)
    }
}

@Composable
internal fun ServiceWidgetAppContent(
    settings: UserPreferences,
    intents: WidgetIntentSource,
    store: WidgetAppSettingDataStore,
) {
    Box(
        modifier = GlanceModifier.fillMaxSize().cornerRadius(8.dp).background(WidgetTheme.colors().background)
    ) {
        Column(modifier = GlanceModifier.fillMaxSize()) {
            ServiceWidgetAppInner(settings, store, intents)
        }
    }
}

@Composable
internal fun ServiceWidgetAppInner(
    settings: UserPreferences,
    store: WidgetAppSettingDataStore,
    intents: WidgetIntentSource,
) {
    // The header takes two separate actions: one for the header itself and one for its icon.
    WidgetUi.widgetHeader(
        settings,
        store,
        actionStartActivity(intents.headerIntent()),
        actionStartActivity(intents.headerIconIntent())
    )
    WidgetUi.widgetActions(intents)
    ServiceItems(store, intents)
}

internal fun loadServiceImage(context: Context, service: Any?): Flow<Bitmap?> {
    // Only ServiceMerchant and Favourites carry an image. Any other item gets an empty flow, so
    // its slot stays blank.
    return when (service) {
        is ServiceMerchant -> loadImageFlow(context, service.image)
        is Favourites -> loadImageFlow(context, service.image)
        else -> emptyFlow()
    }
}

// Uses the icon bundled under assets/service (as .webp) when present, otherwise loads the url
internal fun loadImageFlow(context: Context, url: String): Flow<Bitmap?> =
    flow {
        try {
            // The asset name is the URL's last path segment with .png swapped for .webp. For
            // example, a URL ending in /icons/pay.png looks for pay.webp.
            val fileName = Uri.parse(url).lastPathSegment?.replace(".png", ".webp")
            // Lists the files in assets/service. Taking element 0 of the one-item list yields that
            // array, which is null when resources or assets are null.
            val fileList = listOf(context.resources?.assets?.list("service"))[0]
            val bitmap = if (fileList != null && fileList.contains(fileName)) {
                // submit().get() blocks until Glide returns the bitmap. This is workable only
                // because the flow runs on Dispatchers.IO.
                Glide.with(context)
                    .asBitmap()
                    .load(Uri.parse("file:///android_asset/service/$fileName"))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .submit()
                    .get()
            } else {
                Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .submit()
                    .get()
            }
            emit(bitmap)
        } catch (exception: Exception) {
            emit(null)
        }
    }.buffer(1).flowOn(Dispatchers.IO)
