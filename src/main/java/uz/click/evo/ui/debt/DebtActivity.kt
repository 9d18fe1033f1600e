package uz.click.evo.ui.debt

import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import uz.click.evo.R
import uz.click.evo.databinding.ActivityDebtBinding
import uz.myid.android.sdk.FragmentHelper.Companion.replaceFragmentDefault
import uz.myid.android.sdk.InjectableDebtActivity
import uz.myid.android.sdk.EventBus
import uz.myid.android.sdk.RefreshDebtsEvent
import uz.myid.android.sdk.SummaryViewModel2
import com.app.basemodule.extensions.hide

@AndroidEntryPoint
class DebtActivity : InjectableDebtActivity<ActivityDebtBinding>(ActivityDebtBinding::inflate) {

    override val viewModel: SummaryViewModel2 by viewModels()

    private val eventBus = EventBus

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.check_box_bg)
        // Only a false value acts: the loading view is hidden and a later true does not show it
        // again.
        viewModel.loading.observe(this) {
            if (!it) binding.loadingView.hide()
        }
        // Empty shows the empty-state fragment on one background colour, and otherwise the history
        // fragment on another.
        viewModel.empty.observe(this) {
            if (it) {
                replaceFragmentDefault(
                    container = R.id.content_container,
                    fragment = DebtEmptyFragment(),
                    fragmentName = DebtEmptyFragment::class.java.name
                )
                binding.rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.check_box_bg
                    )
                )
            } else {
                replaceFragmentDefault(
                    container = R.id.content_container,
                    fragment = DebtHistoryMainFragment(),
                    fragmentName = DebtHistoryMainFragment::class.java.name
                )
                binding.rootView.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_btn_blue_selected
                    )
                )

            }
        }
        binding.backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Reload debts when a refresh event arrives while the screen is started
        eventBus.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .onEach { event ->
                if (event is RefreshDebtsEvent) {
                    viewModel.scheduleReload()
                }
            }
            .launchIn(lifecycleScope)
        // The alerts value is used directly as the content alpha, so it is expected to lie between
        // 0 and 1.
        viewModel.alerts.observe(this) {
            binding.contentView.alpha = it
        }
    }

    /**
     * Reloads with the loading indicator each time the screen starts, including on return from
     * other screens.
     */
    override fun onStart() {
        super.onStart()
        viewModel.refreshWithLoading()
    }

}
