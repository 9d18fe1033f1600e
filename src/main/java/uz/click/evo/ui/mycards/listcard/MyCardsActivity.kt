package uz.click.evo.ui.mycards.listcard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoWrapperActivity
import uz.myid.android.sdk.CardBinding
import uz.click.evo.data.local.dto.card.CardDto
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.CardsViewModel7
import uz.myid.android.sdk.ViewIds

@AndroidEntryPoint
class MyCardsActivity : Hilt_MyCardsActivity<CardBinding>(CardBinding::inflate) {

    companion object {
        private const val ANIMATION_RECYCLER_VIEW = "ANIMATION_RECYCLER_VIEW"
        private const val SCROLL_TO_CARD = "SCROLL_TO_CARD"

        /**
         * Puts SCROLL_TO_CARD only when cardAccountId is non-null, so createIntent(activity, true,
         * null) carries just the animation flag and initContent leaves selectedAccountId
         * unchanged.
         */
        fun createIntent(activity: Activity, hasAnimationRecyclerView: Boolean, cardAccountId: Long?) = Intent(activity, MyCardsActivity::class.java).apply {
            putExtra(ANIMATION_RECYCLER_VIEW, hasAnimationRecyclerView)
            if (cardAccountId != null) {
                putExtra(SCROLL_TO_CARD, cardAccountId)
            }
        }
    }

    // No base member of this name stands (BaseActivity2's isFullScreen would also drop the secure-window
    // flag), so it is kept unjoined until the base's member is known.
    fun isFullWidth(): Boolean = true

    /**
     * Scoped to this activity, so MyCardsListFragment can share the same instance and its loaded
     * and selectedAccountId fields.
     */
    private val cardsViewModel: CardsViewModel7 by viewModels()

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(ColorRes.colorWhite)
        // A missing extra, or one that is not a Boolean, leaves loaded as false.
        if (intent.hasExtra(ANIMATION_RECYCLER_VIEW)) {
            val hasAnimation by lazy { intent?.extras?.get(ANIMATION_RECYCLER_VIEW) as? Boolean  }
            cardsViewModel.loaded = hasAnimation ?: false
        } else {
            cardsViewModel.loaded = false
        }
        if (intent.hasExtra(SCROLL_TO_CARD)) {
            // The safe cast yields null if the stored value is not a Long.
            val cardAccountId by lazy { intent?.extras?.get(SCROLL_TO_CARD) as? Long }
            cardsViewModel.selectedAccountId = cardAccountId
        }
        val listFragmentTag = MyCardsListFragment::class.java.name
        // After recreation the fragment manager restores the tagged list fragment, so a new one is
        // added only on first creation and the restored one keeps its state.
        if (supportFragmentManager.findFragmentByTag(listFragmentTag) == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.container.id, MyCardsListFragment(), listFragmentTag).commit()
        }

        // The back icon goes through the dispatcher, so any registered back callbacks run before
        // the activity finishes.
        binding.imageView.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Observed with the activity's lifecycle, so each card emitted while it is active opens
        // that card's info screen.
        cardsViewModel.openCardEvents.observe(this) {
            openCardInfo(it)
        }
    }

    private fun openCardInfo(card: CardDto) {
        // Only the card's accountId is sent to the info screen.
        startActivity(MyCardInfoWrapperActivity.createIntent(this, card.accountId))
    }
}
