/*
 * Shows one tab's list of debts, picked by an integer position stored in the fragment's arguments.
 * The position chooses both the empty-state text and which list is observed from a view model
 * shared with the host activity. Tapping an item opens an action bottom sheet. Its callbacks
 * either forward a confirmation request to the view model or open the transfer message screen.
 * Create instances through newInstance so the position is set; without it the fragment falls back
 * to position 0.
 */
package uz.click.evo.ui.debt

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import uz.click.evo.databinding.FragmentDebtHistoryBinding
import uz.click.evo.ui.debt.dialog.DebtActionBottomSheetDialog
import uz.click.evo.ui.transfer.message.TransferMessageActivity
import uz.myid.android.sdk.ConfirmationRequest
import uz.myid.android.sdk.DebtHistoryAdapter
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.SummaryViewModel2
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

@AndroidEntryPoint
class DebtHistoryFragment : Hilt_DebtHistoryFragment<FragmentDebtHistoryBinding>(FragmentDebtHistoryBinding::inflate) {

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for
     * SummaryViewModel2 this way gets the same instance.
     */
    override val viewModel: SummaryViewModel2 by activityViewModels()
    /**
     * Built on first use in onViewCreated and kept for the fragment's lifetime, so the same
     * adapter is reattached if the view is recreated.
     */
    private val adapter by lazy {
        DebtHistoryAdapter()
    }

    companion object {
        fun newInstance(position: Int): DebtHistoryFragment {
            val fragment = DebtHistoryFragment()
            val bundle = Bundle()
            // The key must match the one read in onViewCreated, or every page falls back to
            // position 0.
            bundle.putInt("key_position", position)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * Exactly one of the list and the empty title is visible after each call.
     */
    fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            binding.recycle.hide()
            binding.emptyTitle.show()
        } else {
            binding.emptyTitle.hide()
            binding.recycle.show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        // Missing arguments or a non-Int value give 0, which selects the active-debt text and
        // getItemsByIndex(0).
        val position = arguments?.get("key_position") as? Int ?: 0

        with(binding.recycle) {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // Stops the list from passing its scrolling to nested-scroll parents.
            isNestedScrollingEnabled = false
            adapter = this@DebtHistoryFragment.adapter
        }

        // Positions 0–2 map to their own texts, and any other value, such as 3, gets the all-debts
        // text.
        binding.emptyTitle.setText(when (position) {
            0 -> StringRes.text_empty_active
            1 -> StringRes.text_empty_awaiting
            2 -> StringRes.text_empty_history
            else -> StringRes.text_empty_all
        })

        // ps is the tapped item, handed straight to the dialog.
        adapter.setOnItemClickListener { ps ->
            DebtActionBottomSheetDialog.newInstance(ps).also { dialog ->
                dialog.show(childFragmentManager, DebtActionBottomSheetDialog::class.java.name)
                dialog.setActionListener(object : DebtActionBottomSheetDialog.ActionListener {
                    override fun onClickAction(id: Long, request: ConfirmationRequest, text: String?) {
                        // Only forwards the dialog's id, request and optional text; the view model
                        // performs the request.
                        viewModel.sendRequest(id, request, text)
                    }

                    override fun onChatClick(chatId: Long, amount: BigDecimal, debtId: Long) {
                        startActivity(
                            TransferMessageActivity.newIntent(
                                requireActivity(), debtId, chatId, amount
                            )
                        )
                    }
                })
            }
        }

        // Observed with the view's lifecycle, so the observer is dropped when the view is
        // destroyed. A null or empty list shows the empty title, and submitList(null) clears the
        // adapter.
        viewModel.getItemsByIndex(position).observe(viewLifecycleOwner) { ps ->
            setEmptyState(ps.isNullOrEmpty())
            adapter.submitList(ps)
        }
    }
}
