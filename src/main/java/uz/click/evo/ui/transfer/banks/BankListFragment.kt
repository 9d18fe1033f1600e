/*
 * Shows the banks of one card issuer in a vertical list. getInstance saves the issuer title in the
 * arguments. Once the view exists, the fragment gets the activity-scoped BankListViewModel,
 * observes its issuerlist and gives the adapter the items of the entry whose title equals that
 * argument. A layout animation is set up and played only when the adapter was empty before the
 * update.
 */
package uz.click.evo.ui.transfer.banks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uz.click.evo.R
import uz.click.evo.data.remote.response.transfer.Item
import uz.click.evo.ui.transfer.banks.adapter.BankListAdapter
import uz.click.evo.utils.views.StartSnapHelper

class BankListFragment : Fragment() {
    private lateinit var activityViewModel: BankListViewModel
    private lateinit var adapter: BankListAdapter
    companion object {
        const val TYPE = "TYPE"
        /**
         * Stores the title rather than the enum name because the observer compares it with each
         * entry's title: HUMO stores "Humo".
         */
        fun getInstance(type: IssuerType): Fragment {
            val fragment = BankListFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, type.title)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bank_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity, so every fragment made by getInstance in that
        // activity shares one view model and one issuer list.
        activityViewModel = ViewModelProvider(requireActivity()).get(BankListViewModel::class.java)
        adapter = BankListAdapter()
        requireView().findViewById<RecyclerView>(R.id.rvBankList).apply {
            layoutManager = LinearLayoutManager(this.context, RecyclerView.VERTICAL, false)
            adapter = this@BankListFragment.adapter
            StartSnapHelper().attachToRecyclerView(this)
        }
        // Each emission scans every entry. If none matches, the adapter keeps its old items; if
        // several match, the last one wins.
        activityViewModel.issuerlist.observe(this, Observer {
            it.forEach {
                if (it.title == arguments?.getString(TYPE)) {
                    // The old size is read before the assignment below, because the items setter
                    // changes itemCount.
                    val oldSize = adapter.itemCount
                    // Animate only when the list is filled for the first time
                    if (oldSize == 0) {
                        requireView().findViewById<RecyclerView>(R.id.rvBankList).layoutAnimation = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_bottom_to_top)
                    }
                    adapter.items = it.items as ArrayList<Item>
                    if (oldSize == 0) {
                        if (requireView().findViewById<RecyclerView>(R.id.rvBankList).layoutAnimation != null) {
                            requireView().findViewById<RecyclerView>(R.id.rvBankList).scheduleLayoutAnimation()
                        }
                    }
                }
            }
        })
    }
}
