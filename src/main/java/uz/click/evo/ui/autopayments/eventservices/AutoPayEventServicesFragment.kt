package uz.click.evo.ui.autopayments.eventservices

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.AutoPayEventServiceResponse
import uz.myid.android.sdk.FragmentServicesAutoPayBinding
import uz.myid.android.sdk.ServiceListAdapter
import uz.myid.android.sdk.ServiceViewModel
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class AutoPayEventServicesFragment :
    Hilt_AutoPayEventServicesFragment<FragmentServicesAutoPayBinding>(
        inflateBinding = FragmentServicesAutoPayBinding::inflate
    ) {

    lateinit var serviceAdapter: ServiceListAdapter
    /**
     * This is shared with the host activity, so validateItem results arrive through the activity's
     * observers rather than here.
     */
    val viewModel: ServiceViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created in onViewCreated, so it is set before the items observer can call
        // updateItems.
        serviceAdapter = ServiceListAdapter(
            object : ServiceListAdapter.ServiceListener {
                override fun onServiceSelected(sp: AutoPayEventServiceResponse) {
                    viewModel.validateItem(sp)
                }

                override fun onLoadRequested() {
                }
            }
        )
        val recycler = binding.rvServices

        // Services are laid out in a grid three cells wide.
        recycler.layoutManager = GridLayoutManager(recycler.context, 3)
        recycler.adapter = serviceAdapter

        // Using viewLifecycleOwner stops these observers when the view is destroyed, so a
        // recreated view does not add a second set.
        viewModel.items.observe(
            viewLifecycleOwner,
            ::updateItems
        )
        viewModel.loadingState.observe(
            viewLifecycleOwner,
            ::toggleContent
        )
    }

    private fun updateItems(list: List<AutoPayEventServiceResponse>) {
        serviceAdapter.setItems(list)
    }

    /**
     * Exactly one of the spinner or the list is visible: true means loading.
     */
    private fun toggleContent(b: Boolean) {
        if (b) {
            binding.progressBar.show()
            binding.rvServices.hide()
        } else {
            binding.progressBar.hide()
            binding.rvServices.show()
        }

    }

    companion object
}
