package uz.click.evo.ui.offline.transfers

import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.databinding.ActivityTransferOfflineBinding
import uz.myid.android.sdk.BaseTransferActivity
import uz.myid.android.sdk.FragmentHelper
import uz.myid.android.sdk.LanguageInfo
import uz.myid.android.sdk.OfflineTransferViewModel
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.ResourceIds19

class OfflineTransferActivity :
    BaseTransferActivity<ActivityTransferOfflineBinding>(ActivityTransferOfflineBinding::inflate) {
    /**
     * Created lazily by viewModels and scoped to this activity, so it survives configuration
     * changes; the same instance is returned below and read by isCallSupportEnabled.
     */
    val viewModel by viewModels<OfflineTransferViewModel>()
    override fun onSearchTextChanged(): OfflineTransferViewModel {
        return viewModel
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setupToolbar(ResourceIds18.offlineTransferTitle)
        // Tagged with the fragment's class name, so it can be found later by that name.
        FragmentHelper.addFragment(
            activity = this,
            resId = ResourceIds19.container,
            fragment = OfflineTransfersFragment(),
            tag = OfflineTransfersFragment::class.java.name
        )
    }

    override fun isNavigationEnabled(): Boolean = true

    override fun shouldShowCallDialog(): Boolean = false

    override fun isEdgeToEdgeSupported(): Boolean = false

    // Enabled only when offline mode is available and the current selection is not the transfer entry
    override fun isCallSupportEnabled(): Boolean =
        viewModel.isOfflineAvailable && LanguageInfo.from(viewModel.languageCode) != LanguageInfo.TRANSFER
}
