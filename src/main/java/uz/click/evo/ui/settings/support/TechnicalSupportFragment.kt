/*
 * Lists support categories in a RecyclerView and opens SupportWriteActivity for the tapped item,
 * passing its type and name as extras. The view model is scoped to the activity. Each time the
 * view is created, the fragment asks it to rebuild the categories, and the adapter is refilled
 * whenever listSupportCategory emits. A separate row opens an external feedback page in a browser
 * through an ACTION_VIEW intent.
 */
package uz.click.evo.ui.settings.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_technical_support.view.*
import uz.click.evo.R
import uz.click.evo.ui.settings.support.adapter.TechSupportAdapter
import uz.click.evo.utils.views.StartSnapHelper

class TechnicalSupportFragment : Fragment() {

    private lateinit var viewModel: TechnicalSupportViewModel
    lateinit var adapter: TechSupportAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewModel =
            ViewModelProvider(activity!!).get(TechnicalSupportViewModel::class.java)
        return inflater.inflate(R.layout.fragment_technical_support, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ctx = requireContext()
        // Runs on every view creation, such as a return from the back stack, so the list is
        // rebuilt each time with the current context.
        viewModel.updateSupportCategories(ctx)
        // A new adapter is built for each view, so the previous view's adapter is not reused.
        adapter = TechSupportAdapter(object : TechSupportAdapter.TechSupportAdapterListener {
            override fun onItemClick(item: TicketDto) {
                activity!!.startActivity(
                    Intent(activity, SupportWriteActivity::class.java)
                        .apply {
                            // The extra keys are plain strings, so the reading side must use
                            // exactly these spellings.
                            putExtra("TYPE", item.type)
                            putExtra("NAME", item.name)
                        }
                )
            }

        })
        requireView().rvSupportCategories.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@TechnicalSupportFragment.adapter
        }
        StartSnapHelper().attachToRecyclerView(requireView().rvSupportCategories)
        // Observing with the view's lifecycle removes the observer when the view is destroyed.
        // This avoids stacking observers when the view is recreated.
        viewModel.listSupportCategory.observe(viewLifecycleOwner) {
            adapter.setItems(it)
        }

        requireView().llSupportFoundBug.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://feedback.example/")
            })
        }
    }
}
