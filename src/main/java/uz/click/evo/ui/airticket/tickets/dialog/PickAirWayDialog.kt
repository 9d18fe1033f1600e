package uz.click.evo.ui.airticket.tickets.dialog

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import uz.myid.android.sdk.AirTicketSearchViewModel
import uz.click.evo.data.remote.response.airticket.AirWaysItem
import uz.myid.android.sdk.PickAirWayAdapter
import uz.myid.android.sdk.SearchScreenBinding
import uz.myid.android.sdk.StyleIds
import uz.myid.android.sdk.TextWatcherAdapter
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show

/**
 * Airport search dialog. Tapping a result stores it through searchViewModel.selectItem and closes the
 * dialog.
 */
@AndroidEntryPoint
internal class PickAirWayDialog : Hilt_PickAirWayDialog() {
    private var _binding: SearchScreenBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: PickAirWayAdapter
    private val searchViewModel: AirTicketSearchViewModel by activityViewModels()

    companion object {
        // The title is kept in arguments so it survives fragment recreation. A null title leaves
        // titleText as laid out.
        fun newInstance(title: String?): PickAirWayDialog {
            val dialog = PickAirWayDialog()
            val args = Bundle()
            args.putString(TITLE_KEY, title)
            dialog.arguments = args
            return dialog
        }

        // Exposes the private key to Java callers that read the arguments themselves.
        @JvmStatic
        val titleArgumentKey: String
            get() = TITLE_KEY
        private const val TITLE_KEY = "TITLE"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.dialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = SearchScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding
        adapter = PickAirWayAdapter(object : PickAirWayAdapter.Listener {
            override fun onItemClick(item: AirWaysItem) {
                searchViewModel.selectItem(item)
                dismiss()
            }
        })

        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = adapter
        arguments?.getString(TITLE_KEY)?.let { title ->
            b.titleText.text = title
        }
        // The mode decides which stored city seeds the query field.
        if (searchViewModel.isDepartureMode) {
            b.searchEditText.setText(searchViewModel.departureCity)
        } else {
            b.searchEditText.setText(searchViewModel.returnCity)
        }

        // Prefill the query with the known city while nothing has been picked yet
        if (searchViewModel.isDepartureMode &&
            searchViewModel.departureItem.value == null &&
            searchViewModel.departureCity.isEmpty()) {
            // Whitespace-only city names are ignored, so the field stays empty.
            val raw = searchViewModel.cityName.value.orEmpty()
            if (raw.trim().isNotEmpty()) {
                b.searchEditText.setText(raw)
                // Posted so the selection is set after the new text has been applied to the view.
                b.searchEditText.post { placeCursorAtEndOnPrefill(b) }
            }
        }
        if (b.searchEditText.text?.length ?: 0 > 0)
            b.logoImage.show()
        else{
            b.logoImage.invisible()
        }
        // The watcher is attached only afterwards, so the setText calls above never reach
        // updateCity. This call pushes the starting text once.
        searchViewModel.updateCity(b.searchEditText.text?.toString().orEmpty())
        b.logoImage.setOnClickListener {
            clearSearchText(b, it)
        }
        b.searchEditText.addTextChangedListener(PickAirWaySearchWatcher(b))
        searchViewModel.searchResults.observe(viewLifecycleOwner) { results ->
            onItemsChanged(b, results)
        }
        searchViewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            onLoadingChanged(b, isLoading)
        }
        b.searchEditText.requestFocus()
        if (searchViewModel.isDepartureMode &&
            searchViewModel.departureItem.value == null &&
            searchViewModel.departureCity.isEmpty()) {
            // Registered only while no departure is chosen. It handles a cityName that arrives
            // after the view is built.
            searchViewModel.cityName.observe(viewLifecycleOwner) { it ->
                onInitialQueryReceived(b, it)
            }
        }
    }
    private fun clearSearchText(b: SearchScreenBinding, v: View) {
        b.searchEditText.setText("")
        b.searchEditText.post { placeCursorAtEndAfterClear(b) }
    }
    private fun placeCursorAtEndAfterClear(b: SearchScreenBinding) {
        b.searchEditText?.let { it.setSelection(it.length()) }
    }

    private fun onItemsChanged(b: SearchScreenBinding, results: List<AirWaysItem>) {
        adapter.setItems(results)
        // An empty result hides the list but keeps its space, and shows the toolbar instead.
        if (results.isEmpty()) {
            b.recyclerView.invisible()
            b.toolbar.show()
        } else {
            b.recyclerView.show()
            b.toolbar.hide()
        }
    }
    private fun onLoadingChanged(b: SearchScreenBinding, isLoading: Boolean) {
        if (isLoading) {
            b.searchContainer.invisible()
            b.progressBar.show()
        } else {
            b.searchContainer.show()
            b.progressBar.hide()
        }
    }
    private fun onInitialQueryReceived(b: SearchScreenBinding, city: String?) {
        // Trimming only decides whether to proceed. The untrimmed city is what gets written.
        val query = city?.trim().orEmpty()
        if (query.isEmpty()) return
        // Leaves any text already typed or prefilled untouched.
        if (b.searchEditText.text?.isNotEmpty() == true) return
        b.searchEditText.setText(city)
        b.searchEditText.post { placeCursorAtEnd(b) }
    }
    private fun placeCursorAtEnd(b: SearchScreenBinding) {
        b.searchEditText?.let { it.setSelection(it.text.length) }
    }
    private fun placeCursorAtEndOnPrefill(b: SearchScreenBinding) {
        b.searchEditText?.let { it.setSelection(it.text.length) }
    }
    private inner class PickAirWaySearchWatcher(private val b: SearchScreenBinding) : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            // Reads the field itself rather than s. Empty text hides the clear icon while keeping
            // its space.
            if (b.searchEditText.text?.length ?: 0 > 0)
                b.logoImage.show()
            else
                b.logoImage.invisible()
            searchViewModel.updateCity(b.searchEditText.text?.toString().orEmpty())
        }
    }

}
