/*
 * Lets the user fill, clear and enable four widget item slots, one per ItemCount value, all backed
 * by ServiceWidgetViewModel. On start, and whenever enabledState emits, refreshAllItems reads each
 * slot's stored value and draws it as a service, a favourite or an empty placeholder. Add clicks
 * open AddWidgetItemActivity with the slot's action string, and remove clicks pass the same string
 * to resetService. The switch writes the enabled flag to the view model and swaps the toggle icon.
 * Each updatesState emission enqueues WidgetUpdateWorker for all widgets.
 */
package uz.click.evo.ui.widget.settings

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import uz.click.evo.data.local.entity.Favourites
import uz.click.evo.data.local.entity.ServiceMerchant
import uz.click.evo.widgets.WidgetUpdateWorker
import uz.myid.android.sdk.ActivitySettingsWidgetBinding
import com.bumptech.glide.load.engine.DiskCacheStrategy
import uz.myid.android.sdk.ItemCount
import uz.myid.android.sdk.R
import uz.myid.android.sdk.ServiceWidgetViewModel
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

class WidgetSettingsActivity : Hilt_WidgetSettingsActivity<ActivitySettingsWidgetBinding>(ActivitySettingsWidgetBinding::inflate) {

    override val viewModel: ServiceWidgetViewModel by viewModels()

    companion object {
        // Builds the launch intent; the access flag decides in initContent whether the extra views
        // in the layout stay visible.
        fun createIntent(context: Context, access: Boolean) =
            Intent(context, WidgetSettingsActivity::class.java).apply {
                putExtra(EXTRA_SERVICE_WIDGET, access)
            }
        // Shared key for the boolean extra; createIntent writes it and initContent reads it, so
        // both must use this constant.
        private const val EXTRA_SERVICE_WIDGET = "SERVICE_WIDGET"
    }

    override fun initContent(savedInstanceState: Bundle?) {

        setStatusBarColor(R.color.background)
        // A missing extra reads as false, so launching without createIntent hides the five views
        // below.
        val isService = intent.getBooleanExtra(EXTRA_SERVICE_WIDGET, false)
        if (!isService) {
            binding.w.hide()
            binding.c.hide()
            binding.e.hide()
            binding.d.hide()
            binding.b.hide()
        }

        // Each slot pairs a remove listener calling resetService with an add listener that opens
        // the picker, both keyed by that slot's ItemCount action.
        binding.j.setOnClickListener { onRemoveItemOneClicked(it) }
        binding.c.setOnClickListener { onAddItemOneClicked(it) }

        binding.o.setOnClickListener { onRemoveItemTwoClicked(it) }
        binding.e.setOnClickListener { onAddItemTwoClicked(it) }

        binding.l.setOnClickListener { onRemoveItemThreeClicked(it) }
        binding.d.setOnClickListener { onAddItemThreeClicked(it) }

        binding.h.setOnClickListener { onRemoveItemFourClicked(it) }
        binding.b.setOnClickListener { onAddItemFourClicked(it) }

        // The checked state is set before the listener is attached at the next step, so restoring
        // it does not call setServiceEnabled again.
        binding.v.isChecked = viewModel.isWidgetEnabled
        updateToggleIcon(viewModel.isWidgetEnabled)

        binding.v.setOnCheckedChangeListener { view, isChecked ->
            onSwitchChanged(view, isChecked)
        }
        // toggle() flips the switch and so fires the checked-change listener, which means this
        // click also goes through onSwitchChanged.
        binding.r.setOnClickListener { onToggleClicked(it) }
        binding.f.setOnClickListener { onCloseClicked(it) }

        viewModel.updatesState.observe(this) { scheduleWidgetUpdate(it) }
        // The emitted Boolean is ignored; any emission just redraws all four slots from the view
        // model.
        viewModel.enabledState.observe(this) { onFavouritesChanged(it) }
    }

    override fun shouldOpenOnboarding(): Boolean {
        return false
    }



    /**
     * Every emission, true or false, enqueues the update work for all widgets.
     */
    private fun scheduleWidgetUpdate(isAppUpdating: Boolean) {
        WidgetUpdateWorker.enqueueAll(this)
    }

    override fun onStart() {
        super.onStart()
        // Redrawing in onStart picks up a choice made in AddWidgetItemActivity once this screen
        // becomes visible again.
        refreshAllItems()
    }

    private fun startAddWidgetItemActivity(action: String) {
        startActivity(AddWidgetItemActivity.createIntent(this, action))
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun onFavouritesChanged(enabled: Boolean) {
        refreshAllItems()
    }

    /**
     * Persists the new state through the view model first, then mirrors it in the icon so the two
     * stay in step.
     */
    private fun onSwitchChanged(view: CompoundButton, enabled: Boolean) {
        viewModel.setServiceEnabled(enabled)
        updateToggleIcon(enabled)
    }

    private fun onToggleClicked(view: View) {
        binding.v.toggle()
    }

    private fun onAddItemFourClicked(view: View) {
        startAddWidgetItemActivity(ItemCount.ITEM_FOUR.action)
    }

    private fun onRemoveItemFourClicked(view: View) {
        viewModel.resetService(ItemCount.ITEM_FOUR.action)
    }

    private fun onAddItemThreeClicked(view: View) {
        startAddWidgetItemActivity(ItemCount.ITEM_THREE.action)
    }

    private fun onRemoveItemThreeClicked(view: View) {
        viewModel.resetService(ItemCount.ITEM_THREE.action)
    }

    private fun onAddItemTwoClicked(view: View) {
        startAddWidgetItemActivity(ItemCount.ITEM_TWO.action)
    }

    private fun onRemoveItemTwoClicked(view: View) {
        viewModel.resetService(ItemCount.ITEM_TWO.action)
    }

    private fun onAddItemOneClicked(view: View) {
        startAddWidgetItemActivity(ItemCount.ITEM_ONE.action)
    }

    private fun onRemoveItemOneClicked(view: View) {
        viewModel.resetService(ItemCount.ITEM_ONE.action)
    }

    /**
     * Fills a slot with a service: it shows the slot's remove view, hides the value text and sets
     * the name and icon.
     */
    private fun renderServiceItem(itemType: ItemCount, item: ServiceMerchant) {
        val fileName = item.image.toUri().lastPathSegment
            ?.replace(".png", ".webp")
        // Lists the bundled "service" asset folder; a null result also falls back to loading the
        // remote image.
        val assetList = resources.assets.list("service")
        when (itemType) {
            ItemCount.ITEM_ONE -> {
                binding.j.show()
                binding.A.hide()

                binding.z.text = item.name
                // Sets a transparent filter in place of the tint that showEmptyItem applies, so
                // the loaded icon keeps its own colours.
                binding.i.setColorFilter(0)

                // A bundled WebP with the same base name wins over the network; the android_asset
                // URI lets Glide read it straight from the APK assets.
                if (assetList != null && assetList.contains(fileName)) {
                    Glide.with(this).load("file:///android_asset/service/$fileName".toUri())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.i)
                } else {
                    Glide.with(this).load(item.image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.i)
                }
            }
            ItemCount.ITEM_TWO -> {
                binding.o.show()
                binding.F.hide()

                binding.E.text = item.name
                binding.n.setColorFilter(0)

                if (assetList != null && assetList.contains(fileName)) {
                    Glide.with(this).load("file:///android_asset/service/$fileName".toUri())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.n)
                } else {
                    Glide.with(this).load(item.image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.n)
                }
            }
            ItemCount.ITEM_THREE -> {
                binding.l.show()
                binding.C.hide()

                binding.B.text = item.name
                binding.k.setColorFilter(0)

                if (assetList != null && assetList.contains(fileName)) {
                    Glide.with(this).load("file:///android_asset/service/$fileName".toUri())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.k)
                } else {
                    Glide.with(this).load(item.image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.k)
                }
            }
            ItemCount.ITEM_FOUR -> {
                binding.h.show()
                binding.y.hide()

                binding.x.text = item.name
                binding.g.setColorFilter(0)

                if (assetList != null && assetList.contains(fileName)) {
                    Glide.with(this).load("file:///android_asset/service/$fileName".toUri())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.g)
                } else {
                    Glide.with(this).load(item.image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.g)
                }
            }
        }
    }

    /**
     * Same as renderServiceItem, but a favourite also shows its value text next to the name.
     */
    private fun renderFavouriteItem(itemType: ItemCount, item: Favourites) {
        val fileName = item.image.toUri().lastPathSegment
            ?.replace(".png", ".webp")
        val assetList = resources.assets.list("service")
        when (itemType) {
            ItemCount.ITEM_ONE -> {
                binding.j.show()
                binding.A.show()

                // Value and name are trimmed here so stray whitespace does not show in the slot.
                binding.A.text = item.value.trim()
                binding.z.text = item.name.trim()
                binding.i.setColorFilter(0)

                if (assetList != null && assetList.contains(fileName)) {
                    Glide.with(this).load("file:///android_asset/service/$fileName".toUri())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.i)
                } else {
                    Glide.with(this).load(item.image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.i)
                }
            }
            ItemCount.ITEM_TWO -> {
                binding.o.show()
                binding.F.show()

                binding.F.text = item.value.trim()
                binding.E.text = item.name.trim()
                binding.n.setColorFilter(0)

                if (assetList != null && assetList.contains(fileName)) {
                    Glide.with(this).load("file:///android_asset/service/$fileName".toUri())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.n)
                } else {
                    Glide.with(this).load(item.image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.n)
                }
            }
            ItemCount.ITEM_THREE -> {
                binding.l.show()
                binding.C.show()

                binding.C.text = item.value.trim()
                binding.B.text = item.name
                binding.k.setColorFilter(0)

                if (assetList != null && assetList.contains(fileName)) {
                    Glide.with(this).load("file:///android_asset/service/$fileName".toUri())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.k)
                } else {
                    Glide.with(this).load(item.image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.k)
                }
            }
            ItemCount.ITEM_FOUR -> {
                binding.h.show()
                binding.y.show()

                binding.x.text = item.name
                binding.y.text = item.value.trim()
                binding.g.setColorFilter(0)

                if (assetList != null && assetList.contains(fileName)) {
                    Glide.with(this).load("file:///android_asset/service/$fileName".toUri())
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.g)
                } else {
                    Glide.with(this).load(item.image).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(binding.g)
                }
            }
        }
    }

    /**
     * Resets a slot to its placeholder: the "select service" text, the add icon with a fixed tint,
     * and its remove and value views hidden.
     */
    private fun showEmptyItem(itemType: ItemCount) {
        when (itemType) {
            ItemCount.ITEM_ONE -> {
                binding.z.text = getString(R.string.select_service)
                val color = Color.parseColor("#0077FF")
                binding.j.hide()
                binding.A.hide()
                binding.i.setImageResource(R.drawable.ic_add_2)
                // This tint stays on the view until a render method clears it with
                // setColorFilter(0).
                binding.i.setColorFilter(color)
            }
            ItemCount.ITEM_TWO -> {
                binding.E.text = getString(R.string.select_service)
                val color = Color.parseColor("#0077FF")
                binding.n.setImageResource(R.drawable.ic_add_2)
                binding.n.setColorFilter(color)
                binding.o.hide()
                binding.F.hide()
            }
            ItemCount.ITEM_THREE -> {
                binding.B.text = getString(R.string.select_service)
                val color = Color.parseColor("#0077FF")
                binding.k.setImageResource(R.drawable.ic_add_2)
                binding.k.setColorFilter(color)
                binding.l.hide()
                binding.C.hide()
            }
            ItemCount.ITEM_FOUR -> {
                binding.x.text = getString(R.string.select_service)
                val color = Color.parseColor("#0077FF")
                binding.g.setImageResource(R.drawable.ic_add_2)
                binding.g.setColorFilter(color)
                binding.h.hide()
                binding.y.hide()
            }
        }
    }

    /**
     * Walks the slots in enum declaration order and asks the view model for each slot's value by
     * its action string.
     */
    private fun refreshAllItems() {
        enumValues<ItemCount>().forEach { itemType ->
            val item = viewModel.getServiceValue(itemType.action)
            // The stored value's runtime type picks the renderer; null or any other type shows the
            // empty placeholder.
            if (item is ServiceMerchant)
                renderServiceItem(itemType, item)
            else if (item is Favourites)
                renderFavouriteItem(itemType, item)
            else
                showEmptyItem(itemType)
        }
    }

    /**
     * Only the icon changes here; the switch's checked state is set elsewhere, in initContent or
     * by the user.
     */
    private fun updateToggleIcon(enabled: Boolean) {
        if (enabled) {
            binding.m.setImageResource(R.drawable.ic_toggle)
        } else {
            binding.m.setImageResource(R.drawable.ic_toggle_off)
        }
    }
}
