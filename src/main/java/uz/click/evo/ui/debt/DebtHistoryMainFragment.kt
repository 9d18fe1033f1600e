package uz.click.evo.ui.debt

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.databinding.FragmentDebtMainHistoryBinding
import uz.click.evo.ui.transfer.history.TransferHistoryActivity
import uz.myid.android.sdk.DebtHistoryPagerAdapter
import uz.myid.android.sdk.DebtPageTransformer
import uz.myid.android.sdk.FormatUtils
import uz.myid.android.sdk.StringRes
import uz.myid.android.sdk.SummaryViewModel2

@AndroidEntryPoint
class DebtHistoryMainFragment : Hilt_DebtHistoryMainFragment<FragmentDebtMainHistoryBinding>(FragmentDebtMainHistoryBinding::inflate) {

    private lateinit var pagerAdapter: DebtHistoryPagerAdapter
    override val viewModel: SummaryViewModel2 by activityViewModels()

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    private fun animateSheetIn() {
        // The posted call can run after the fragment is detached, when binding is no longer
        // usable.
        if (!isAdded) return
        // Needs measured sizes, hence the post in onViewCreated. Container 1200 px and card 400 px
        // give a peek of 800 px, and the sheet slides up from 800 to 0.
        val peekHeight = binding.container.height - binding.cardTotal.height
        bottomSheetBehavior.peekHeight = peekHeight
        binding.topSheet.translationY = peekHeight.toFloat()
        binding.topSheet.animate()
            .alpha(1f).translationY(0f)
            .setStartDelay(200)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pagerAdapter = DebtHistoryPagerAdapter(requireActivity())
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setPageTransformer(DebtPageTransformer())
        (binding.viewPager.getChildAt(0) as RecyclerView).isNestedScrollingEnabled = false

        binding.tabLayout.let {
            // Position order must match the empty-state texts in DebtHistoryFragment.
            TabLayoutMediator(it, binding.viewPager) { tab, position ->
                tab.text = getString(
                    when (position) {
                        0 -> StringRes.text_active
                        1 -> StringRes.text_awaiting
                        2 -> StringRes.text_history
                        else -> StringRes.text_all
                    }
                )
            }.attach()
        }

        bottomSheetBehavior = BottomSheetBehavior.from(binding.topSheet)
        // Hidden until animateSheetIn fades it in, so it never shows at the unanimated position.
        binding.topSheet.alpha = 0f
        binding.cardTotal.post { animateSheetIn() }

        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Other states leave notices unchanged.
                    BottomSheetBehavior.STATE_EXPANDED -> viewModel.notices.value = false
                    BottomSheetBehavior.STATE_HIDDEN -> viewModel.notices.value = true
                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Writes only when the value flips, avoiding repeated emissions on every slide
                // frame.
                if (slideOffset > 0 && viewModel.notices.value == true) {
                    viewModel.notices.value = false
                } else if (slideOffset == 0f && viewModel.notices.value == false) {
                    viewModel.notices.value = true
                }
                // Forwarded on every frame, unlike notices.
                viewModel.alerts.value = slideOffset
            }
        })

        binding.icButton.setOnClickListener {
            val intent = Intent(requireActivity(), TransferHistoryActivity::class.java)
            // This key must match the one TransferHistoryActivity reads.
            intent.putExtra("FROM_DEBT_NEW", true)
            startActivity(intent)
        }

        // first fills tvValue and second fills tvValue2, both suffixed with the currency text.
        viewModel.totals.observe(viewLifecycleOwner) { pair ->
            binding.tvValue.text = "${FormatUtils.formatDecimal(pair.first)} ${getString(StringRes.text_so_m)}"
            binding.tvValue2.text = "${FormatUtils.formatDecimal(pair.second)} ${getString(StringRes.text_so_m)}"
        }
    }
}
