/*
 * Shows the menu search list. Each edit of the text field goes to the view model. Each state it
 * emits replaces the adapter's rows and shows or hides the no-results text. The view model belongs
 * to the host activity, so the activity's back handling reads the same query this fragment writes.
 */
package uz.click.evo.ui.more.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import air.com.ssdsoftwaresolutions.clickuz.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.myid.android.sdk.openDeepLink
import uz.myid.android.sdk.showIdentificationAlert

/**
 * The menu's services search that MenuServiceSearchActivity hosts, written from its calls
 * (canHandleBack, handleBack) and its view model's state: the whole menu by category until 3
 * characters are typed, then the matching services, or a note that none matched. A tapped service
 * opens by its link, or asks for identification when it needs it and the user has none (as the
 * Compose search does).
 */
class ServiceSearchFragment : Fragment(R.layout.fragment_service_search) {

    /**
     * Scoped to the activity, so the query and results outlive this fragment's view.
     */
    private val viewModel: MenuServiceSearchViewModel by activityViewModels()
    /**
     * Built with the fragment rather than its view, so onViewCreated attaches the same adapter to
     * each new RecyclerView.
     */
    private val adapter = ItemsAdapter { onServiceClick(it) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.rvServices)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        // Each change sends the whole text, including the clear done by handleBack. A null
        // Editable is sent as an empty string.
        view.findViewById<EditText>(R.id.etSearch).doAfterTextChanged { viewModel.onSearchTextChanged(it?.toString().orEmpty()) }
        val noResults = view.findViewById<TextView>(R.id.tvNoResults)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed. The
        // captured noResults view is not touched after that.
        viewModel.uiState
            .onEach { state ->
                adapter.submit(state.shownItems)
                // Uses the same 3-character rule as shownItems. For example, a 2-character query
                // shows the whole menu and hides the message, even when noResults is still true.
                noResults.isVisible = state.query.length >= 3 && state.noResults
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /** Back clears typed text first. */
    fun canHandleBack(): Boolean = viewModel.uiState.value.query.isNotEmpty()

    fun handleBack() {
        // Setting empty text fires the text listener, so the view model receives an empty query
        // and the full menu returns. Does nothing when there is no view.
        view?.findViewById<EditText>(R.id.etSearch)?.setText("")
    }

    private fun onServiceClick(item: MenuServiceListItem) {
        // The alert appears only when the service needs identification and the user lacks it.
        // Every other tap opens the service's URL.
        if (item.identificationRequired && !viewModel.isUserIdentified()) {
            requireActivity().showIdentificationAlert(item.title)
        } else {
            requireActivity().openDeepLink(item.url)
        }
    }

    private class ItemsAdapter(private val onClick: (MenuServiceListItem) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<MenuSearchListItem> = emptyList()

        fun submit(list: List<MenuSearchListItem>) {
            items = list
            // Every row is redrawn on each submit, since the adapter does no diffing.
            notifyDataSetChanged()
        }

        override fun getItemCount() = items.size

        /**
         * The layout id is used as the view type, so onCreateViewHolder inflates viewType
         * directly.
         */
        override fun getItemViewType(position: Int) =
            if (items[position] is MenuCategoryHeader) R.layout.item_menu_search_header else R.layout.item_menu_search_service

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val title = holder.itemView.findViewById<TextView>(R.id.tvTitle)
            when (val item = items[position]) {
                is MenuCategoryHeader -> title.text = item.name
                is MenuServiceListItem -> {
                    title.text = item.title
                    holder.itemView.findViewById<TextView>(R.id.tvDescription).text = item.description
                    holder.itemView.setOnClickListener { onClick(item) }
                }
            }
        }
    }
}
