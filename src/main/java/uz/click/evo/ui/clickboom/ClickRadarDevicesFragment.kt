/*
 * Shows the people and indoor services found nearby, using two view models scoped to the hosting
 * activity so their state is shared with that activity's other screens. onViewCreated attaches the
 * adapters and click handlers, then subscribes to LiveData and flows whose emissions switch
 * between the indoor list, an empty-state panel, a transfer-info panel and a strip of overlapping
 * indoor icons. Clicks on users, indoors, the icon strip and the close button are passed back to
 * the transfer view model.
 */
package uz.click.evo.ui.clickboom

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle

import com.bumptech.glide.Glide

import uz.click.evo.core.base.fragment.BaseFragment
import uz.myid.android.sdk.BorderedImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.DrawableRes
import uz.myid.android.sdk.FragmentClickRadarDeviceBinding
import uz.myid.android.sdk.IconRes
import uz.click.evo.data.local.entity.IndoorService
import uz.myid.android.sdk.IndoorMapViewModel
import uz.myid.android.sdk.NearbyIndoorsAdapter
import uz.myid.android.sdk.NearbyUser
import uz.myid.android.sdk.ProfileListAdapter
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.TransferViewModel
import uz.myid.android.sdk.attrColor
import androidx.fragment.app.createViewModelLazy
import kotlinx.coroutines.flow.distinctUntilChanged
import uz.myid.android.sdk.dp
import com.app.basemodule.extensions.gone
import kotlinx.coroutines.flow.launchIn
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt
import com.app.basemodule.extensions.show

class ClickRadarDevicesFragment :
    BaseFragment<FragmentClickRadarDeviceBinding>(
        FragmentClickRadarDeviceBinding::inflate,
    ) {
    /**
     * Uses the activity's store, factory and creation extras, so this fragment gets the
     * activity-level instance rather than its own.
     */
    override val viewModel: TransferViewModel by createViewModelLazy(
        TransferViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    /**
     * Same activity scope; its buildingsState drives only the icon strip built in
     * prepareUiFoundNearbyIndoorsContent.
     */
    private val radarViewModel: IndoorMapViewModel by createViewModelLazy(
        IndoorMapViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory },
    )

    private val deviceAdapter = ProfileListAdapter()

    private val nearbyIndoorsAdapter = NearbyIndoorsAdapter()

    /**
     * The adapter fields exist before the view does, so observers that fire later always write
     * into the adapters attached here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerViews()
        observeViewModels()
        setupBottomButton()
    }

    private fun showFallbackState(modifyState: Boolean) {
        binding.emptyState.root.gone()
        binding.transferInfo.root.show()
    }

    private fun observeViewModels() {
        viewModel.nearbyUsers.observe(viewLifecycleOwner, ::updateDeviceList)

        // flowWithLifecycle collects only while the view is at least started. distinctUntilChanged
        // drops a list equal to the previous one, so the panel toggles below run only on real
        // changes. The indoor list and the empty state are always set to opposite visibility, and
        // the icon strip is hidden whenever a list arrives.
        viewModel.indoors
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .distinctUntilChanged()
            .onEach {
                nearbyIndoorsAdapter.submitList(it)
                binding.indoorsList.isVisible = it.isNotEmpty()
                binding.emptyState.root.isVisible = it.isEmpty()
                binding.indoorsPreview.root.gone()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // No distinctUntilChanged here, so every emission rebuilds the icon strip from scratch.
        radarViewModel.buildingsState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(::prepareUiFoundNearbyIndoorsContent)
            .launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.findDevice.observe(viewLifecycleOwner, ::aboutClickBoomTransfer)
        viewModel.showTransferInfo.observe(viewLifecycleOwner, ::showFallbackState)
        // Collected without flowWithLifecycle, so it runs until the view's lifecycle scope is
        // cancelled; any emission hides the icon strip.
        viewModel.scanning
            .onEach {
                binding.indoorsPreview.root.gone()
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The empty state is shown only while searching and no indoors are listed. With findDevice
     * true and indoors empty, it appears with the search hint; with false, it is hidden, yet its
     * text and icon still switch to the no-devices variant.
     */
    private fun aboutClickBoomTransfer(findDevice: Boolean) {
        binding.emptyState.root.isVisible = findDevice && viewModel.indoors.value.isEmpty()
        binding.transferInfo.root.gone()
        if (findDevice) {
            binding.emptyState.emptyText.text = getString(StringRes.findDeviceHint)
            binding.emptyState.emptyIcon.setImageResource(DrawableRes.findDeviceIcon)
        } else {
            binding.emptyState.emptyText.text = getString(StringRes.emptyDevicesHint)
            binding.emptyState.emptyIcon.setImageResource(DrawableRes.emptyDevicesIcon)
        }
    }

    /**
     * Replaces the whole item list each time; no diffing happens here.
     */
    private fun updateDeviceList(list: List<NearbyUser>) {
        deviceAdapter.items = list
    }

    private fun setupRecyclerViews() {
        // Devices
        binding.devicesList.adapter = deviceAdapter
        deviceAdapter.listener = object : ProfileListAdapter.OnItemClickListener {
            override fun onClick(user: NearbyUser) {
                viewModel.selectUser(user)
            }
        }
        // Indoors
        binding.indoorsList.adapter = nearbyIndoorsAdapter
        // The adapter reports only a position, so the view model has to map it to its own indoors
        // list.
        nearbyIndoorsAdapter.listener = object : NearbyIndoorsAdapter.OnItemClickListener {
            override fun onClick(position: Int) {
                viewModel.selectIndoor(position)
            }
        }

        binding.indoorsPreview.root.setOnClickListener {
            onRetryClick(it)
        }
    }

    private fun setupBottomButton() {
        binding.transferInfo.closeButton.setOnClickListener {
            onDismissClick(it)
        }
    }

    /**
     * Setting findDevice to false triggers the observer registered in observeViewModels, which
     * runs aboutClickBoomTransfer(false) and hides the empty state.
     */
    private fun onDismissClick(it: View) {
        viewModel.closeTransferInfo()
        viewModel.findDevice.value = false
    }

    private fun onRetryClick(it: View) {
        viewModel.openIndoors()
    }

    // Shows overlapping icons of the found indoors while no indoors are listed and few users are nearby.
    private fun prepareUiFoundNearbyIndoorsContent(firstThreeIndoors: List<IndoorService>) {
        // A null user list counts as zero. Example: two found indoors, an empty indoors list and
        // three users show the strip; a fourth user hides it.
        if (firstThreeIndoors.isNotEmpty() && viewModel.indoors.value.isEmpty() &&
            (viewModel.nearbyUsers.value?.size ?: 0) <= 3
        ) {
            binding.indoorsPreview.root.show()
            val iconSize = requireContext().dp(48f).roundToInt()
            val overlap = requireContext().dp(8f)
            val borderWidth = requireContext().dp(1f)
            val borderColor = attrColor(ColorRes.stripColor)
            // Clearing first keeps repeated emissions from stacking icons on top of older ones.
            binding.indoorsPreview.iconsContainer.removeAllViews()
            for (i in firstThreeIndoors.indices) {
                val iv = BorderedImageView(requireContext())
                val lp = ViewGroup.MarginLayoutParams(iconSize, iconSize).apply {
                    // Each icon is shifted 28dp further, so 48dp icons overlap by 20dp: offsets 0,
                    // 28 and 56dp for three items.
                    marginStart = requireContext().dp(i * 28f).roundToInt()
                }
                iv.layoutParams = lp
                iv.borderColor = borderColor
                iv.borderWidth = borderWidth
                // Elevation falls with the index, for example 0.3, 0.2 and 0.1dp for three icons,
                // so earlier icons are drawn above later ones.
                iv.elevation = requireContext().dp((firstThreeIndoors.size - i) * 0.1f)
                iv.cornerRadius = overlap
                // Loads each image into a circle crop, caching both the source and the transformed
                // result, with a placeholder shown while loading.
                Glide.with(requireContext())
                    .load(firstThreeIndoors[i].image)
                    .transform(CircleCrop())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(IconRes.indoorPlaceholder)
                    .into(iv)
                binding.indoorsPreview.iconsContainer.addView(iv)
            }
        } else {
            binding.indoorsPreview.root.gone()
        }
    }
}
