/*
 * Shows the passenger form as a two-page ViewPager2: personal info first, then document info.
 * Swiping and tab taps are disabled, so the page changes only when stepState emits and
 * scrollToPage runs. onPageSelected writes the resulting position back into viewModel.step, which
 * the activity's back check reads. A TabLayout mirrors the pages, and the pager fades and scales
 * in when created.
 */
package uz.click.evo.ui.airticket.addpassenger

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.ui.airticket.addpassenger.documentinfo.AddDocumentInfoAirTicketFragment
import uz.click.evo.ui.airticket.addpassenger.personalinfo.AddPersonalInfoAirTicketFragment
import uz.click.evo.core.base.fragment.BaseFragment
import uz.myid.android.sdk.CertificateViewModel
import uz.myid.android.sdk.FragmentAddUserForAirTicketBinding
import uz.myid.android.sdk.ContextColors
import uz.myid.android.sdk.ViewVisibility

@AndroidEntryPoint
class AddPassengerForAirTicketFragment :
    BaseFragment<FragmentAddUserForAirTicketBinding>(FragmentAddUserForAirTicketBinding::inflate) {

    /**
     * activityViewModels gives this fragment the same instance as the host activity, so steps set
     * there reach this pager.
     */
    override val viewModel by activityViewModels<CertificateViewModel>()
    private lateinit var pagerAdapter: AirTicketPagerAdapter

    companion object {
        const val MARGIN_DP: Int = 8
        /**
         * This listener reports every touch as handled, so tapping a tab never selects it.
         */
        private fun consumeTouch(): (View, MotionEvent) -> Boolean {
            return { _, _ ->
                true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewPager adapter setup
        pagerAdapter = AirTicketPagerAdapter(
            manager = childFragmentManager,
            lifecycle = lifecycle
        )
        binding.viewPager.apply {
            // Swiping is off, so pages change only through setCurrentItem.
            isUserInputEnabled = false
            adapter = pagerAdapter
            // With two pages and a limit of 1, both pages stay created while either is shown.
            offscreenPageLimit = 1
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            (getChildAt(0) as RecyclerView).overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The keyboard is hidden on every scroll state change, so it does not carry over
            // between pages.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                ViewVisibility.hideKeyboard(binding.root)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps viewModel.step equal to the visible page after each programmatic scroll.
                viewModel.step = position
            }
        })

        // The empty configurer leaves the tabs without text. They only mirror the page count and
        // selection.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.attach()
        // This must run after attach, because the tabs exist only once the mediator has created
        // them.
        applyTabMargins()

        binding.viewPager.apply {
            alpha = 0f
            scaleX = 0.95f
            scaleY = 0.95f
            animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(200).start()
        }

        // Observe step changes
        viewModel.stepState.observe(viewLifecycleOwner) { step -> scrollToPage(step) }
    }

    private fun applyTabMargins() {
        for (i in 0 until binding.tabLayout.tabCount) {
            val tab = binding.tabLayout.getTabAt(i)
            val params = tab?.view?.layoutParams as ViewGroup.MarginLayoutParams
            // The 8 dp margin is converted to pixels for the current screen density.
            params.rightMargin = ContextColors.dpToPx(requireContext(), MARGIN_DP)
            tab!!.view.layoutParams = params
            tab.view.setOnTouchListener(consumeTouch())
        }
    }

    /**
     * Passing true animates the move instead of jumping.
     */
    private fun scrollToPage(page: Int) = binding.viewPager.setCurrentItem(page, true)

    class AirTicketPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle)
        : FragmentStateAdapter(manager, lifecycle) {
        // There are always two pages. Position 0 is personal info, and any other position is
        // document info.
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment =
            if (position == 0) AddPersonalInfoAirTicketFragment()
            else AddDocumentInfoAirTicketFragment()
    }
}
