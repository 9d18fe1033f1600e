/*
 * Displays search results for transfer chats, sharing `TransferHistoryViewModel` with the parent
 * fragment. In `onViewCreated`, an insets listener keeps `openChatButton` above the keyboard.
 * Adapter callbacks open a chat screen, optionally passing a found card's hash, or clear the
 * query. The results list fills from `searchResults` only while the view is at least STARTED.
 * Chat-opening actions depend on `viewModel.foundChat` and do nothing when it is null.
 */
package uz.click.evo.ui.transfer.history.search

import androidx.core.view.isVisible

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import uz.click.evo.core.base.fragment.BaseFragment
import uz.click.evo.data.local.entity.TransferChat
import uz.click.evo.databinding.FragmentTransferSearchResultBinding
import uz.click.evo.ui.transfer.history.TransferHistoryViewModel
import uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.mapLatest
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.SearchCardDto
import uz.myid.android.sdk.ViewVisibility
import uz.myid.android.sdk.hideKeyboardFromView
import kotlinx.coroutines.flow.launchIn
import uz.myid.android.sdk.retryFlow

class TransferSearchResultFragment :
    BaseFragment<FragmentTransferSearchResultBinding>(FragmentTransferSearchResultBinding::inflate) {

    private lateinit var searchAdapter: SearchAdapter
    /**
     * The unsynchronised lazy suffices because fragment lifecycle calls arrive on the main thread.
     */
    private val ownerHolder: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { parentOwner() }

    /**
     * Scoping to the parent's `ViewModelStore` means parent and child share one instance. Extras
     * and factory come from the parent when it supplies defaults; otherwise empty extras and this
     * fragment's own factory are used.
     */
    private val viewModelLazy: TransferHistoryViewModel by
    createViewModelLazy(
        TransferHistoryViewModel::class,
        { ownerHolder.viewModelStore },
        {
            (ownerHolder as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            (ownerHolder as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: defaultViewModelProviderFactory
        }
    )
    /**
     * `requireParentFragment` throws `IllegalStateException` when this fragment is not nested in
     * another fragment.
     */
    private fun parentOwner(): ViewModelStoreOwner = requireParentFragment()

    override val viewModel: TransferHistoryViewModel get() = viewModelLazy

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val insetsBottom =
                insets.getInsets(WindowInsetsCompat.Type.ime()).bottom - insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())

            // Continuing the example at density 3: 852 − 99 = 753px bottom margin while the
            // keyboard is shown.
            val extraMargin = insetsBottom - ContextColors.dpToPx(requireContext(), 33)

            val lp = binding.openChatButton.layoutParams

            // With the keyboard hidden, the button returns to a fixed 40dp margin.
            val targetMargin = if (imeVisible) {
                extraMargin
            } else {
                ContextColors.dpToPx(requireContext(), 40)
            }

            if (lp is ViewGroup.MarginLayoutParams) {
                lp.setMargins(0, 0, 0, targetMargin)
                binding.openChatButton.requestLayout()
            }

            // Insets are returned unconsumed so child views still receive them.
            insets
        }

        searchAdapter = SearchAdapter(object : SearchAdapter.ItemClickListener {
            override fun onChatSelected(chat: TransferChat) {
                startActivity(
                    uz.click.evo.ui.transfer.message.TransferMessageWrapperActivity.createForChat(
                        requireActivity(), chat
                    )
                )
            }

            override fun onClearSelected(item: SearchAdapter.HeaderItem) {
                // Only clearable headers reset the search, by issuing an empty query.
                if (item.clearable)
                    viewModel.search("")
            }

            override fun onCardSelected(card: SearchCardDto) {
                val chat = viewModel.foundChat ?: return
                startActivity(
                    TransferMessageWrapperActivity.createForChat(requireActivity(), chat,card.cardNumberHash,card.cardNumberHash )
                )
            }
        })
        binding.resultList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchAdapter
            // With no item animator, replacing the whole list does not animate changes.
            itemAnimator = null
            // Returning false hides the keyboard but still lets the list process scrolling.
            setOnTouchListener { _, _ ->
                hideKeyboardFromView(this)
                requestFocus()
                false
            }
        }
        binding.openChatButton.setOnClickListener {
            val chat = viewModel.foundChat ?: return@setOnClickListener
            startActivity(
                TransferMessageWrapperActivity.createForChat(requireActivity(), chat,viewModel.foundCard?.cardNumberHash,viewModel.foundCard?.cardNumberHash )
            )
        }
        binding.searchInput.setOnClickListener {
            // The keyboard is requested only while the fragment is attached to an activity.
            activity?.let {
                ViewVisibility.showKeyboard(binding.searchInput)
            }
            binding.searchInput.requestFocus()
        }
        // Collection pauses below STARTED. `mapLatest` cancels a pending update if a newer list
        // arrives, and `ArrayList(items)` hands the adapter its own copy.
        viewModel.searchResults
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .retryFlow()
            .mapLatest { items ->
                searchAdapter.setItems(ArrayList(items))
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
