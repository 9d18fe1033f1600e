package uz.click.evo.ui.offline.transfers

import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.databinding.ActivityTransferOfflineBinding
import uz.myid.android.sdk.BaseTransferActivity
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.StartScreen
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds19

class OfflineTransferActivity :
    BaseTransferActivity<ActivityTransferOfflineBinding>(ActivityTransferOfflineBinding::inflate) {
    /**
     * Created lazily by viewModels and scoped to this activity, so it survives configuration
     * changes; the same instance is returned below and is the one OfflineTransfersFragment reads
     * (activityViewModels).
     */
    override val viewModel by viewModels<OfflineTransfersViewModel>()
    fun onSearchTextChanged(): OfflineTransfersViewModel {
        return viewModel
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.tvTitle.setText(ResourceIds18.offlineTransferTitle)
        // Tagged with the fragment's class name, so it can be found later by that name.
        FragmentHelper.addFragment(
            activity = this,
            containerId = ResourceIds19.container,
            fragment = OfflineTransfersFragment(),
            tag = OfflineTransfersFragment::class.java.name
        )
    }

    override fun isNavigationEnabled(): Boolean = true

    override fun shouldShowCallDialog(): Boolean = false

    override fun isEdgeToEdgeSupported(): Boolean = false

    // Enabled only when the shake action is on and its chosen screen is not the transfer one
    override fun isCallSupportEnabled(): Boolean =
        settingsStorageLegacy.isShakeActionEnabled &&
            StartScreen.fromValue(settingsStorageLegacy.currentShakeAction) != StartScreen.TRANSFER
}
