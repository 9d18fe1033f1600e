/*
 * Displays the user's loyalty cards in a vertical list and opens card details or the add-card flow
 * from it. An "offline" flag read from the launching intent changes several parts of the screen:
 * edge-to-edge layout, navigation, the add-card entry, and the flag passed on to the detail
 * screen. The view model feeds two observers: one replaces the adapter's items and the other
 * toggles the counter view when the list is empty. Cards are reloaded each time the activity
 * restarts, so returning from a detail or add screen shows current data.
 */
package uz.click.evo.ui.loyaltycard.mycards

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import uz.click.evo.data.local.entity.LoyaltyCardData
import uz.click.evo.databinding.ActivityMyLoyaltyCardsBinding
import uz.click.evo.ui.loyaltycard.addloyalty.PickLoyaltyCardTypeActivity
import uz.click.evo.ui.loyaltycard.loyaltyinfo.LoyaltyCardInfoActivity
import uz.click.evo.R
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.PageSnapHelper
import uz.myid.android.sdk.ResourceIds18
import com.app.basemodule.extensions.hide
import com.app.basemodule.extensions.show

internal class MyCardsLoyaltyActivity : Hilt_MyCardsLoyaltyActivity<ActivityMyLoyaltyCardsBinding>(
    ActivityMyLoyaltyCardsBinding::inflate
) {

    lateinit var adapter: LoyaltyCardAdapter

    override val viewModel: MyCardsLoyaltyViewModel by viewModels()
    /**
     * Reads the field set in initContent, so it gives false if called before initContent runs.
     */
    override fun isNavigationEnabled(): Boolean = !isOffline
    private var isOffline: Boolean = false

    companion object {
        private const val ARG_OFFLINE = "IS_OFFLINE "

        fun newIntent(context: Context, isOffline: Boolean): Intent {
            return Intent(context, MyCardsLoyaltyActivity::class.java).apply {
                putExtra(ARG_OFFLINE, isOffline)
            }
        }
    }

    override fun isEdgeToEdgeSupported(): Boolean = isOffline

    override fun initContent(savedInstanceState: Bundle?) {
        // If the extra is missing or is not a Boolean, the safe cast yields null and the mode
        // falls back to online (false).
        isOffline = intent?.extras?.get(ARG_OFFLINE) as? Boolean ?: false
        setStatusBarColor(ResourceIds18.offline_bg)

        adapter = LoyaltyCardAdapter(
            object : LoyaltyCardAdapter.OnLoyaltyCardClickListener {
                override fun onCardClick(card: LoyaltyCardData) {
                    // A card with a null id makes onCardClick return early, so no screen is opened
                    // for it.
                    this@MyCardsLoyaltyActivity.startActivity(
                        LoyaltyCardInfoActivity.createIntent(
                            this@MyCardsLoyaltyActivity,
                            card.id ?: return,
                            isOffline
                        )
                    )
                }
            })

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MyCardsLoyaltyActivity)
            adapter = this@MyCardsLoyaltyActivity.adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        PageSnapHelper().attachToRecyclerView(binding.recyclerView)

        // Scroll back to the top whenever items are moved
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                binding.recyclerView.scrollToPosition(0)
            }
        })
        // The add-card entry exists only online; offline it is removed from layout entirely.
        binding.linearLayout.visibility = if (isOffline) View.GONE else View.VISIBLE
        binding.linearLayout.setOnClickListener {
            this@MyCardsLoyaltyActivity.startActivity(
                Intent(
                    this@MyCardsLoyaltyActivity,
                    PickLoyaltyCardTypeActivity::class.java
                )
            )
        }

        binding.closeButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.counterView.hide()

        viewModel.emptyState.observe(this@MyCardsLoyaltyActivity) { isEmpty ->
            if (isEmpty) {
                binding.counterView.show()
            } else {
                binding.counterView.hide()
            }
        }

        // The entry animation runs only when the adapter held no items before this update. For
        // example, going from 0 to 5 cards animates, but going from 5 to 6 does not.
        viewModel.cards.observe(this@MyCardsLoyaltyActivity) { cards ->
            val lastSize = adapter.items.size
            if (lastSize == 0) {
                // The animation must be set before the items change so that
                // scheduleLayoutAnimation below uses it on the next layout.
                binding.recyclerView.layoutAnimation =
                    AnimationUtils.loadLayoutAnimation(
                        this@MyCardsLoyaltyActivity,
                        R.anim.layout_animation
                    )
            }

            adapter.setItems(cards)
            if (lastSize == 0) {
                binding.recyclerView.scheduleLayoutAnimation()
            }
        }

    }

    override fun onRestart() {
        super.onRestart()
        // Every restart triggers a reload, and the cards observer then replaces the adapter
        // contents.
        viewModel.refreshCards()
    }

}
