/*
 * Shows the total card balance with a tap-to-hide toggle and a loading spinner. updateBalance
 * works out the value to display, rewires the toggle, and restores the shown or hidden state from
 * CardStorage. hideBalance and showBalance flip the three text views and the toggle's selected
 * state together and keep balanceVisible in step. The toggle reads balanceVisible to pick its next
 * state and reports each change through listener.
 */
package uz.click.evo.utils.views

import com.app.basemodule.extensions.hide
import extensions.isInvalidBalance
import com.app.basemodule.extensions.show
import formatting.AmountFormatter
import uz.click.evo.databinding.CardMiniOverallBalanceBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import java.math.BigDecimal
import javax.inject.Inject
import uz.click.evo.data.local.pref.store.CardStorage
import uz.click.evo.data.repository.CardUpdateStatus
import uz.click.evo.ui.main.widgets.cards.CardCallbacks

class CardMiniOverallBalanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCardView(context, attrs, defStyleAttr) {

    /**
     * Runs before binding is inflated, because initializers execute in declaration order.
     */
    init {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    private val binding = CardMiniOverallBalanceBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Tracks what is on screen, not what is stored; updateBalance resets it from CardStorage
     * whenever a balance exists.
     */
    var balanceVisible = false
    var balance: BigDecimal? = null
    var listener: CardCallbacks.Listener? = null
    /**
     * Read whenever updateBalance gets a non-null balance, so it must be injected before that
     * call.
     */
    @Inject
    lateinit var cardStorage: CardStorage

    private fun hideBalance() {
        balanceVisible = false
        binding.ivBalanceVisibilityToggle.isSelected = false
        binding.tvBalance.visibility = View.GONE
        binding.tvBalancePostfix.visibility = View.GONE
        binding.tvBalanceHidden.show()
    }

    private fun showBalance() {
        balanceVisible = true
        binding.ivBalanceVisibilityToggle.isSelected = true
        binding.tvBalance.show()
        binding.tvBalancePostfix.show()
        binding.tvBalanceHidden.visibility = View.GONE
    }

    fun updateBalance(overallBalance: BigDecimal, status: CardUpdateStatus, showLoading: Boolean) {
        // The balance becomes null only when loading is requested and isInvalidBalance reports
        // true; otherwise the given amount is kept.
        val balance = if (!showLoading || !overallBalance.isInvalidBalance()) overallBalance else null
        this.balance = balance

        // Each call assigns new listeners, replacing the previous ones.
        binding.ivBalanceVisibilityToggle.setOnClickListener {
            if (balanceVisible) {
                hideBalance()
                listener?.onBalanceVisibilityChanged(false)
            } else {
                showBalance()
                listener?.onBalanceVisibilityChanged(true)
            }
        }
        // Tapping the masked text behaves exactly like tapping the toggle.
        binding.tvBalanceHidden.setOnClickListener {
            binding.ivBalanceVisibilityToggle.performClick()
        }

        // A null balance is formatted as zero, and the null branch below may overwrite this text.
        binding.tvBalance.text = AmountFormatter.format(balance ?: BigDecimal.ZERO)

        if (balance == null) {
            if (showLoading) {
                binding.tvBalance.text = ""
                binding.tvBalance.show()
            } else {
                binding.tvBalance.hide()
            }
            binding.tvBalancePostfix.hide()
            binding.ivBalanceVisibilityToggle.hide()
        } else {
            binding.tvBalance.show()
            binding.tvBalancePostfix.show()
            binding.ivBalanceVisibilityToggle.show()
            // The stored preference overrides whatever balanceVisible held before this call.
            val localStorageBalanceVisible = cardStorage.balanceVisible
            binding.ivBalanceVisibilityToggle.isSelected = localStorageBalanceVisible
            if (localStorageBalanceVisible) {
                showBalance()
            } else {
                hideBalance()
            }
        }

        when {
            // Branches are tried in order. A null balance while loading hides the spinner, and any
            // status other than UPDATED_WITH_BALANCE shows it. A non-null balance with that status
            // reaches else and hides it.
            balance == null && showLoading -> {
                binding.pbLoadingBalance.hide()
            }

            status != CardUpdateStatus.UPDATED_WITH_BALANCE -> {
                binding.pbLoadingBalance.show()
            }

            balance == null -> {
                binding.pbLoadingBalance.show()
            }

            else -> {
                binding.pbLoadingBalance.hide()
            }
        }
    }
}
