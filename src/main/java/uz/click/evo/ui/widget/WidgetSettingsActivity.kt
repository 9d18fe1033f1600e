/*
 * A settings screen for the home-screen widgets: it lets the user fill or clear four fixed slots
 * and switch the balance display on or off. Callers start it through getInstance, whose boolean
 * extra decides whether the slot editor is shown at all. Tapping a slot card opens
 * AddWidgetItemActivity with that slot's action key, and the remove icon asks the view model to
 * clear the slot. The view model reports back through two LiveData streams. updateUI re-renders
 * all four slots through updateView, and updateWidget broadcasts refreshes to both widget
 * providers. onStart also re-renders, so choices made in the picker show when the user comes back.
 */
package uz.click.evo.ui.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.app.basemodule.extensions.gone
import com.app.basemodule.extensions.show
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.click.evo.R
import uz.click.evo.core.base.BaseActivity
import uz.click.evo.core.widgets.WidgetActions
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.utils.widget.ServiceWidgetApp
import uz.click.evo.utils.widget.WidgetApp

/**
 * Each of the four slots, ITEM_ONE to ITEM_FOUR, is wired to its own view ids by hand, so any
 * change to one slot's layout or behaviour must be copied into all four branches of every per-slot
 * method below.
 */
class WidgetSettingsActivity:BaseActivity() {

    /**
     * ViewModelProvider(this) scopes the view model to this activity. It therefore outlives
     * configuration changes, while init still re-attaches listeners and observers each time the
     * activity is created.
     */
    private lateinit var viewModel: WidgetSettingsViewModel

    companion object{
        /**
         * The intent extra key that carries the service-widget flag between getInstance and init.
         */
        private const val SERVICE_WIDGET = "SERVICE_WIDGET"

        /**
         * Builds the launch intent. Passing false, or launching without this extra at all, makes
         * init hide the slot header and all four slot cards, leaving only the balance switch and
         * back button.
         */
        fun getInstance(context: Context, isServiceWidget:Boolean):Intent{
            val intent = Intent(context, WidgetSettingsActivity::class.java)
            intent.putExtra(SERVICE_WIDGET, isServiceWidget)
            return intent
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.colorPrimary)
        viewModel = ViewModelProvider(this).get(WidgetSettingsViewModel::class.java)
// getBooleanExtra defaults to false, so an intent not built by getInstance also gets the reduced
// screen. The click listeners below are still attached, but the hidden cards cannot be tapped.
if (!intent.getBooleanExtra(SERVICE_WIDGET, false)){
        findViewById<TextView>(R.id.tvContentActions).gone()
        findViewById<CardView>(R.id.cvOneContent).gone()
        findViewById<CardView>(R.id.cvTwoContent).gone()
        findViewById<CardView>(R.id.cvThreeContent).gone()
        findViewById<CardView>(R.id.cvFourContent).gone()
    }
        // Removal passes the slot's action string to the view model. This row is redrawn only when
        // the view model emits updateUI or when onStart runs again.
        findViewById<AppCompatImageView>(R.id.ivOneRemoveWidgetItem).setOnClickListener {
            viewModel.removeService(WidgetActions.ITEM_ONE.action)
        }
        // Tapping a card always opens the picker, even when the slot is already filled, so picking
        // again replaces the item.
        findViewById<CardView>(R.id.cvOneContent).setOnClickListener {
            addService(WidgetActions.ITEM_ONE.action)
        }
        findViewById<AppCompatImageView>(R.id.ivTwoRemoveWidgetItem).setOnClickListener {
            viewModel.removeService(WidgetActions.ITEM_TWO.action)
        }
        findViewById<CardView>(R.id.cvTwoContent).setOnClickListener {
            addService(WidgetActions.ITEM_TWO.action)
        }
        findViewById<AppCompatImageView>(R.id.ivThreeRemoveWidgetItem).setOnClickListener {
            viewModel.removeService(WidgetActions.ITEM_THREE.action)
        }
        findViewById<CardView>(R.id.cvThreeContent).setOnClickListener {
            addService(WidgetActions.ITEM_THREE.action)
        }
        findViewById<AppCompatImageView>(R.id.ivFourRemoveWidgetItem).setOnClickListener {
            viewModel.removeService(WidgetActions.ITEM_FOUR.action)
        }
        findViewById<CardView>(R.id.cvFourContent).setOnClickListener {
            addService(WidgetActions.ITEM_FOUR.action)
        }

        // The stored state is applied before the change listener is attached. This way the initial
        // isChecked assignment does not call changeVisibleBalance and write the same value back.
        findViewById<Switch>(R.id.swShowBalance).isChecked = viewModel.isVisibleBalance()

        findViewById<Switch>(R.id.swShowBalance).setOnCheckedChangeListener { _, status ->
            viewModel.changeVisibleBalance(status)
        }

        // Tapping anywhere on the row toggles the switch, and that fires the listener above. The
        // row and the switch therefore share one path to changeVisibleBalance.
        findViewById<LinearLayout>(R.id.llShowBalance).setOnClickListener {
            findViewById<Switch>(R.id.swShowBalance).toggle()
        }

        findViewById<AppCompatImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        // Both providers are refreshed on every emission, whichever widget type opened this
        // screen. The emitted value itself is ignored.
        viewModel.updateWidget.observe(this, Observer {
            this.sendBroadcast(ServiceWidgetApp.getInstanceUpdate(this))
            this.sendBroadcast(WidgetApp.getInstanceUpdate(this))
        })
        // The payload is ignored. Any emission redraws all four slots from the view model's
        // current data.
        viewModel.updateUI.observe(this, Observer {
            updateView()
        })
    }

    /**
     * For each slot, updateView asks the view model for the stored item by action string, and the
     * item's runtime type picks the renderer. For example, if ITEM_TWO holds a Favourites, the
     * second row shows name, value and icon. A ServiceMerchant shows only name and icon. Null or
     * any other type falls to the empty placeholder.
     */
    private fun updateView(){
        for (widgetAction in WidgetActions.values()){
            val widgetItemInfo = viewModel.getWidgetItem(widgetAction.action)
            when (widgetItemInfo) {
                is ServiceMerchant -> {
                    setServiceData(widgetAction, widgetItemInfo)
                }
                is Favourites -> {
                    setFavoriteData(widgetAction, widgetItemInfo)
                }
                else -> {
                    widgetItemEmpty(widgetAction)
                }
            }
        }
    }

    /**
     * Resets a slot to its unfilled look: a pick prompt and a plus icon, with the remove icon and
     * value text hidden. This undoes what a previously rendered item set on the same views.
     */
    private fun widgetItemEmpty(action: WidgetActions){
        when(action){
            WidgetActions.ITEM_ONE -> {
                findViewById<TextView>(R.id.tvOneNameWidgetItem).text = getString(R.string.pick_widget)
                findViewById<AppCompatImageView>(R.id.ivOneRemoveWidgetItem).gone()
                findViewById<TextView>(R.id.tvOneValueWidgetItem).gone()
                findViewById<AppCompatImageView>(R.id.ivOneIcon).setImageResource(R.drawable.ic_add_widget_plus)
            }
            WidgetActions.ITEM_TWO -> {
                findViewById<TextView>(R.id.tvTwoNameWidgetItem).text = getString(R.string.pick_widget)
                findViewById<AppCompatImageView>(R.id.ivTwoIcon).setImageResource(R.drawable.ic_add_widget_plus)
                findViewById<AppCompatImageView>(R.id.ivTwoRemoveWidgetItem).gone()
                findViewById<TextView>(R.id.tvTwoValueWidgetItem).gone()
            }
            WidgetActions.ITEM_THREE -> {
                findViewById<TextView>(R.id.tvThreeNameWidgetItem).text = getString(R.string.pick_widget)
                findViewById<AppCompatImageView>(R.id.ivThreeIcon).setImageResource(R.drawable.ic_add_widget_plus)
                findViewById<AppCompatImageView>(R.id.ivThreeRemoveWidgetItem).gone()
                findViewById<TextView>(R.id.tvThreeValueWidgetItem).gone()
            }
            WidgetActions.ITEM_FOUR -> {
                findViewById<TextView>(R.id.tvFourNameWidgetItem).text = getString(R.string.pick_widget)
                findViewById<AppCompatImageView>(R.id.ivFourIcon).setImageResource(R.drawable.ic_add_widget_plus)
                findViewById<AppCompatImageView>(R.id.ivFourRemoveWidgetItem).gone()
                findViewById<TextView>(R.id.tvFourValueWidgetItem).gone()
            }
        }
    }

    /**
     * The icon source is chosen from the image URL's last path segment with .png swapped for
     * .webp. For example, a URL ending in logo.png becomes logo.webp. If that file name is among
     * the bundled assets under service, the local copy is loaded; otherwise Glide fetches the
     * original URL. DiskCacheStrategy.ALL caches both the source and the decoded result.
     */
    private fun setFavoriteData(action: WidgetActions, favourites: Favourites){
        val uri = Uri.parse(favourites.image)
        // A URL with no path segments gives a null logo. contains(null) then fails, and the remote
        // image is used.
        val logo = uri.lastPathSegment?.replace(".png", ".webp")
        // Wrapping the array in a one-element list and taking index 0 just yields the
        // AssetManager.list result. The null check in each branch below guards against a null
        // listing.
        val assets = listOf(resources.assets.list("service"))
        val serviceList = assets[0]

        when(action){
            WidgetActions.ITEM_ONE -> {
                // Both the remove icon and the value text are shown again here, because
                // widgetItemEmpty or setServiceData may have hidden them for this slot earlier.
                findViewById<AppCompatImageView>(R.id.ivOneRemoveWidgetItem).show()
                findViewById<TextView>(R.id.tvOneValueWidgetItem).show()
                findViewById<TextView>(R.id.tvOneValueWidgetItem).text = favourites.value.trim()
                findViewById<TextView>(R.id.tvOneNameWidgetItem).text = favourites.name.trim()
                // Only an exact file-name match counts. A bundled .png under the same base name is
                // not found, because the name was rewritten to .webp above.
                if (serviceList != null && serviceList.contains(logo)) {
                    Glide
                        .with(this)
                        .load(Uri.parse("file:///android_asset/service/${logo}"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivOneIcon))
                } else {
                    Glide
                        .with(this)
                        .load(favourites.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivOneIcon))
                }
            }
            WidgetActions.ITEM_TWO -> {
                findViewById<TextView>(R.id.tvTwoValueWidgetItem).show()
                findViewById<AppCompatImageView>(R.id.ivTwoRemoveWidgetItem).show()
                findViewById<TextView>(R.id.tvTwoValueWidgetItem).text = favourites.value.trim()
                findViewById<TextView>(R.id.tvTwoNameWidgetItem).text = favourites.name.trim()
                if (serviceList != null && serviceList.contains(logo)) {
                    Glide
                        .with(this)
                        .load(Uri.parse("file:///android_asset/service/${logo}"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivTwoIcon))
                } else {
                    Glide
                        .with(this)
                        .load(favourites.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivTwoIcon))
                }
            }
            WidgetActions.ITEM_THREE -> {
                findViewById<TextView>(R.id.tvThreeValueWidgetItem).show()
                findViewById<AppCompatImageView>(R.id.ivThreeRemoveWidgetItem).show()
                findViewById<TextView>(R.id.tvThreeValueWidgetItem).text = favourites.value.trim()
                findViewById<TextView>(R.id.tvThreeNameWidgetItem).text = favourites.name
                if (serviceList != null && serviceList.contains(logo)) {
                    Glide
                        .with(this)
                        .load(Uri.parse("file:///android_asset/service/${logo}"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivThreeIcon))
                } else {
                    Glide
                        .with(this)
                        .load(favourites.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivThreeIcon))
                }
            }
            WidgetActions.ITEM_FOUR -> {
                findViewById<TextView>(R.id.tvFourValueWidgetItem).show()
                findViewById<AppCompatImageView>(R.id.ivFourRemoveWidgetItem).show()
                    findViewById<TextView>(R.id.tvFourNameWidgetItem).text = favourites.name
                findViewById<TextView>(R.id.tvFourValueWidgetItem).text = favourites.value.trim()
                if (serviceList != null && serviceList.contains(logo)) {
                    Glide
                        .with(this)
                        .load(Uri.parse("file:///android_asset/service/${logo}"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivFourIcon))
                } else {
                    Glide
                        .with(this)
                        .load(favourites.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivFourIcon))
                }
            }
        }
    }

    /**
     * A service slot sets only the name, icon and remove button. The value text view is hidden,
     * so nothing from a previous item stays visible.
     */
    private fun setServiceData(action: WidgetActions, service: ServiceMerchant){
        // Uses the same asset-or-URL icon lookup as setFavoriteData, and lists the service asset
        // folder again on every call, once per filled slot per render.
        val uri = Uri.parse(service.image)
        val logo = uri.lastPathSegment?.replace(".png", ".webp")
        val assets = listOf(resources.assets.list("service"))
        val serviceList = assets[0]

        when(action){
            WidgetActions.ITEM_ONE -> {
                findViewById<AppCompatImageView>(R.id.ivOneRemoveWidgetItem).show()
                // Hiding the value view is what keeps a favourite's value from staying on screen
                // when a slot switches from a favourite to a service.
                findViewById<TextView>(R.id.tvOneValueWidgetItem).gone()
                findViewById<TextView>(R.id.tvOneNameWidgetItem).text = service.name
                if (serviceList != null && serviceList.contains(logo)) {
                    Glide
                        .with(this)
                        .load(Uri.parse("file:///android_asset/service/${logo}"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivOneIcon))
                } else {
                    Glide
                        .with(this)
                        .load(service.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivOneIcon))
                }
            }
            WidgetActions.ITEM_TWO -> {
                findViewById<AppCompatImageView>(R.id.ivTwoRemoveWidgetItem).show()
                findViewById<TextView>(R.id.tvTwoValueWidgetItem).gone()
                findViewById<TextView>(R.id.tvTwoNameWidgetItem).text = service.name
                if (serviceList != null && serviceList.contains(logo)) {
                    Glide
                        .with(this)
                        .load(Uri.parse("file:///android_asset/service/${logo}"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivTwoIcon))
                } else {
                    Glide
                        .with(this)
                        .load(service.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivTwoIcon))
                }
            }
            WidgetActions.ITEM_THREE -> {
                findViewById<AppCompatImageView>(R.id.ivThreeRemoveWidgetItem).show()
                findViewById<TextView>(R.id.tvThreeValueWidgetItem).gone()
                findViewById<TextView>(R.id.tvThreeNameWidgetItem).text = service.name
                if (serviceList != null && serviceList.contains(logo)) {
                    Glide
                        .with(this)
                        .load(Uri.parse("file:///android_asset/service/${logo}"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivThreeIcon))
                } else {
                    Glide
                        .with(this)
                        .load(service.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivThreeIcon))
                }
            }
            WidgetActions.ITEM_FOUR -> {
                findViewById<AppCompatImageView>(R.id.ivFourRemoveWidgetItem).show()
                findViewById<TextView>(R.id.tvFourValueWidgetItem).gone()
                findViewById<TextView>(R.id.tvFourNameWidgetItem).text = service.name
                if (serviceList != null && serviceList.contains(logo)) {
                    Glide
                        .with(this)
                        .load(Uri.parse("file:///android_asset/service/${logo}"))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivFourIcon))
                } else {
                    Glide
                        .with(this)
                        .load(service.image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(findViewById<AppCompatImageView>(R.id.ivFourIcon))
                }
            }
        }
    }

    /**
     * onStart runs each time the screen returns to the foreground, including after
     * AddWidgetItemActivity finishes. The slot chosen there therefore appears without waiting for
     * an updateUI emission.
     */
    override fun onStart() {
        super.onStart()
        updateView()
    }

    /**
     * Both are hooks that BaseActivity reads. This screen answers false to the background-lock
     * check and names activity_settings_widget as its content layout.
     */
    override fun shouldLockActivityWhenBackground(): Boolean = false
    override fun getLayout(): Int = R.layout.activity_settings_widget

    /**
     * Hands the slot's action string to the picker, which is how the chosen item gets tied to this
     * particular slot.
     */
    private fun addService(itemWidget: String){
       startActivity(AddWidgetItemActivity.getWidgetInstance(this, itemWidget))
    }
}
