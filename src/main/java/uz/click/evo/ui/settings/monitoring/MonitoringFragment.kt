/*
 * Lists the user's cards with a monitoring toggle each, sends every toggle to the view model's
 * enable or disable call, and redraws from its LiveData. onCreateView must run first, since it
 * sets the lateinit view model that onViewCreated uses. onViewCreated builds the adapter and list,
 * adds the toolbar collapse effect and registers observers tied to the view lifecycle. Card lists
 * replace the adapter's items, a selected index rebinds one row, errors become toasts, and the
 * empty state switches the caption between an empty-cards message and a description with a
 * clickable public offer link.
 */
package uz.click.evo.ui.settings.monitoring

import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.app.basemodule.extensions.invisible
import com.app.basemodule.extensions.show
import com.app.basemodule.extensions.toastSH
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import kotlin.math.pow
import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.settings.SettingsCategoryActivity
import uz.click.evo.ui.settings.about.PublicOfferActivity
import uz.click.evo.ui.settings.monitoring.adapter.MonitoringAdapter
import uz.click.evo.utils.SpacesItemDecoration
import uz.click.evo.utils.StyleTextUtils
import uz.click.evo.utils.layoutmanagers.stackcard.internal.DisplayUtil
import uz.click.evo.utils.views.FeaturedRecyclerView
import uz.click.evo.utils.views.StartSnapHelper

class MonitoringFragment : Fragment() {

    private lateinit var viewModel: MonitoringViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The provider's owner is this fragment, so the view model lives with the fragment, while
        // the factory comes from the host activity.
        viewModel = ViewModelProvider(this, requireActivity().defaultViewModelProviderFactory)[MonitoringViewModel::class.java]
        return inflater.inflate(R.layout.fragment_monitoring, null)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = MonitoringAdapter(object : MonitoringAdapter.ToggleMonitoringListener {
            override fun onMonitoringToggle(isChecked: Boolean, card: CardDto) {
                // The new checked state alone picks which view model call gets the card.
                if (isChecked) viewModel.enableMonitoring(card) else viewModel.disableMonitoring(
                    card
                )
            }
        })
        val recyclerView = requireView().findViewById<FeaturedRecyclerView>(R.id.rvMonitoring)
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        val snapHelper = StartSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)

        val context = recyclerView.context
        // The spacing passed is 300 dp converted to pixels for the screen's density.
        val itemDecoration = SpacesItemDecoration(
            DisplayUtil.dpToPx(
                context, 300F
            )
        )
        recyclerView.addItemDecoration(itemDecoration)
        // The cast requires the list's animator to be a SimpleItemAnimator. Turning off change
        // animations stops a row from cross-fading when selectedIndex rebinds it.
        val itemAnimator = recyclerView.itemAnimator as SimpleItemAnimator
        itemAnimator.supportsChangeAnimations = false

        // Shrinks and fades the toolbar as the app bar collapses
        requireView().findViewById<AppBarLayout>(R.id.appBar).addOnOffsetChangedListener(
            object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    val maxScroll = appBarLayout.totalScrollRange
                    // A zero scroll range would make the division below give NaN or infinity.
                    if (maxScroll == 0) return
                    // verticalOffset runs from 0 when expanded to minus the range when collapsed;
                    // with a range of 200 and an offset of -50 this gives 1 - 50/200 = 0.75.
                    val percentage = 1 - -verticalOffset.toFloat() / maxScroll
                    if (percentage < 0) return
                    val toolbar = requireView().findViewById<CollapsingToolbarLayout>(R.id.toolbar)
                    toolbar.scaleX = percentage
                    toolbar.scaleY = percentage
                    // Pivoting at the bottom centre makes the toolbar shrink toward its lower
                    // edge.
                    toolbar.pivotY = toolbar.height.toFloat()
                    toolbar.pivotX = toolbar.width.toFloat() / 2
                    // Raising to the fifth power fades faster than it shrinks: at 0.75 scale the
                    // alpha is about 0.24.
                    toolbar.alpha = percentage.toDouble().pow(5).toFloat()
                }
            }
        )

        viewModel.selectedIndex.observe(viewLifecycleOwner, object : Observer<Int> {
            override fun onChanged(integer: Int) {
                // Only the row at the emitted position is rebound.
                adapter.notifyItemChanged(integer)
            }
        })

        viewModel.errorOther.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(s: String?) {
                val message = s ?: getString(R.string.default_server_error)
                // The safe call skips the toast when the fragment is no longer attached to an
                // activity.
                activity?.toastSH(message)
            }
        })

        viewModel.cards.observe(viewLifecycleOwner, object : Observer<List<CardDto>> {
            override fun onChanged(list: List<CardDto>) {
                // Each emission hands the complete card list to the adapter.
                adapter.items = list
            }
        })

        val publicOffers = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The cast throws unless the host activity is a SettingsCategoryActivity.
                startActivity(PublicOfferActivity.createIntent(activity as SettingsCategoryActivity))
            }
        }

        viewModel.emptyState.observe(viewLifecycleOwner, object : Observer<Boolean> {
            override fun onChanged(b: Boolean) {
                if (b) {
                    requireView().findViewById<TextView>(R.id.labelMonitoringCaption).text =
                        getString(R.string.monitoring_empty_cards)
                    // invisible rather than gone keeps the disclaimer's space in the layout.
                    requireView().findViewById<TextView>(R.id.labelMonitoringDisclaimer)
                        .invisible()
                } else {
                    val leftPartText = getString(R.string.monitoring_description)
                    val rightPartText = getString(R.string.monitoring_description_sub)
                    val rightSpan = StyleTextUtils.SpanClickable(
                        rightPartText,
                        publicOffers
                    )

                    // The description text gets the sub text as a clickable span that opens the
                    // public offer screen.
                    StyleTextUtils.setSpanClickable(
                        leftPartText, listOf(
                            rightSpan
                        ),
                        requireView().findViewById<TextView>(R.id.labelMonitoringCaption)
                    )
                    // Showing it again is needed because an earlier empty emission may have hidden
                    // it.
                    requireView().findViewById<TextView>(R.id.labelMonitoringDisclaimer).show()
                }
            }
        })
    }
}
