/*
 * Shows the auto-payment event services in a three-column grid and swaps it with a progress bar
 * while loading. It reads its data from the view model scoped to the host activity. A tapped item
 * is handed to that view model, and the activity then decides where to navigate.
 */
package uz.click.evo.ui.autopayments.eventservices

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.data.remote.response.services.AutoPayEventServiceResponse
import uz.click.evo.ui.autopayments.eventservices.adapter.ServiceAdapter
import uz.myid.android.sdk.FragmentServicesAutoPayBinding
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class AutoPayEventServicesFragment :
    Hilt_AutoPayEventServicesFragment<FragmentServicesAutoPayBinding>(
        FragmentServicesAutoPayBinding::inflate
    ) {

    /**
     * Assigned in onViewCreated before the observers are registered, so updateItems never sees it
     * uninitialised.
     */
    lateinit var serviceAdapter: ServiceAdapter
    override val viewModel: AutoPayEventServiceViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        serviceAdapter = ServiceAdapter(
            object : ServiceAdapter.ServiceAdapterListener {
                override fun onItemClick(sp: AutoPayEventServiceResponse) {
                    viewModel.onServiceSelected(sp)
                }

                override fun loadMore() {
                }
            }
        )
        val recycler = binding.rvServices

        // Three columns per row; for example, seven services fill three rows, the last holding one
        // item.
        recycler.layoutManager = GridLayoutManager(recycler.context, 3)
        recycler.adapter = serviceAdapter

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is not touched afterwards.
        viewModel.services.observe(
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
     * A true value means loading: the spinner is shown and the list hidden, and false reverses
     * this.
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
