/*
 * Shows the empty-debts screen; its only action is the history button, which opens
 * TransferHistoryActivity.
 */
package uz.click.evo.ui.debt

import android.content.Intent
import android.os.Bundle
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentEmptyDebtsBinding
import uz.click.evo.ui.transfer.history.TransferHistoryActivity

@AndroidEntryPoint
class DebtEmptyFragment : Hilt_DebtEmptyFragment<FragmentEmptyDebtsBinding>(
    FragmentEmptyDebtsBinding::inflate
) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.historyButton.setOnClickListener {
            val intent =
                Intent(
                    requireActivity(),
                    TransferHistoryActivity::class.java
                )
            // The extra is set to true so the opened activity can tell this screen started it.
            intent.putExtra("FROM_DEBT_NEW", true)
            startActivity(intent)
        }
    }

}
