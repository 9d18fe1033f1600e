package uz.click.evo.ui.mycards.listcard

import uz.myid.android.sdk.BaseActivity2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoWrapperActivity
import uz.myid.android.sdk.CardBinding
import uz.myid.android.sdk.CardItem
import uz.myid.android.sdk.ColorRes
import uz.myid.android.sdk.MyCardsViewModel
import uz.myid.android.sdk.ViewIds

class MyCardsActivity : BaseActivity2<CardBinding>(CardBinding::inflate) {

    companion object {
        private const val ANIMATION_RECYCLER_VIEW = "ANIMATION_RECYCLER_VIEW"
        private const val SCROLL_TO_CARD = "SCROLL_TO_CARD"

        fun createIntent(activity: Activity, hasAnimationRecyclerView: Boolean, cardAccountId: Long?) = Intent(activity, MyCardsActivity::class.java).apply {
            putExtra(ANIMATION_RECYCLER_VIEW, hasAnimationRecyclerView)
            // A null id leaves the extra out, so the hasExtra check below skips setting a selected
            // account.
            if (cardAccountId != null) {
                putExtra(SCROLL_TO_CARD, cardAccountId)
            }
        }
    }

    override fun isFullWidth(): Boolean = true

    override val viewModel: MyCardsViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        applyStatusBarColor(ColorRes.colorWhite)
        if (intent.hasExtra(ANIMATION_RECYCLER_VIEW)) {
            // A missing or non-Boolean value falls back to false.
            val hasAnimation by lazy { intent?.extras?.get(ANIMATION_RECYCLER_VIEW) as? Boolean  }
            viewModel.setLoaded(hasAnimation ?: false)
        } else {
            viewModel.setLoaded(false)
        }
        if (intent.hasExtra(SCROLL_TO_CARD)) {
            // A value that is not a Long arrives as null.
            val cardAccountId by lazy { intent?.extras?.get(SCROLL_TO_CARD) as? Long }
            viewModel.setSelectedAccountId(cardAccountId)
        }
        val listFragmentTag = MyCardsListFragment::class.java.name
        // After recreation the fragment manager restores the list fragment under this tag, so it
        // is added only on first creation to avoid a second copy.
        if (supportFragmentManager.findFragmentByTag(listFragmentTag) == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.fragmentContainer, MyCardsListFragment(), listFragmentTag).commit()
        }

        binding.imageView.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Each emitted card opens its info screen by accountId.
        viewModel.cardsLoadingEvents.observe(this) {
            openCardInfo(it)
        }
    }

    private fun openCardInfo(card: CardItem) {
        startActivity(MyCardInfoWrapperActivity.createIntent(this, card.accountId))
    }
}
