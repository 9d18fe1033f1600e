/*
 * Acts as a pass-through launcher: it reads the animation and scroll-to-card extras, opens the
 * Compose or classic cards screen depending on a dev feature flag, and finishes. Callers build it
 * with createIntent, which writes the same keys read here.
 */
package uz.click.evo.ui.mycards.listcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uz.myid.android.sdk.ComposeNavigator
import uz.myid.android.sdk.DevFeatureFlag
import uz.myid.android.sdk.FeatureFlag

@AndroidEntryPoint
class MyCardsWrapperActivity : Hilt_MyCardsWrapperActivity() {

    @Inject
    lateinit var devFeatureFlag: DevFeatureFlag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isAnimationRecyclerView =
            intent.getBooleanExtra(ANIMATION_RECYCLER_VIEW, false)

        // The hasExtra check keeps "no card" (null) apart from a real id of 0.
        val scrollToCard =
            if (intent.hasExtra(SCROLL_TO_CARD)) intent.getLongExtra(SCROLL_TO_CARD, 0L) else null

        val intent = if (devFeatureFlag.isEnabled(FeatureFlag.ENABLED_MY_CARDS_COMPOSE_MIGRATION)) {
            ComposeNavigator.createMyCardsIntent(this, isAnimationRecyclerView, scrollToCard)
        } else {
            MyCardsActivity.createIntent(this, isAnimationRecyclerView, scrollToCard)
        }
        // getIntent() is needed because the local val shadows intent; the launch flags of the
        // original start are copied to the forwarded screen.
        intent.flags = getIntent().flags
        startActivity(intent)
        // Finishing right away keeps this activity off the back stack, so Back skips it.
        finish()
    }

    companion object {

        private const val ANIMATION_RECYCLER_VIEW = "ANIMATION_RECYCLER_VIEW"

        private const val SCROLL_TO_CARD = "SCROLL_TO_CARD"

        fun createIntent(
            context: Context,
            isAnimationRecyclerView: Boolean,
            scrollToCard: Long?
        ) = Intent(context, MyCardsWrapperActivity::class.java).apply {
            putExtra(ANIMATION_RECYCLER_VIEW, isAnimationRecyclerView)
            // A null id leaves the extra out, which the hasExtra check in onCreate then reads as
            // null.
            scrollToCard?.let { putExtra(SCROLL_TO_CARD, it) }
        }
    }
}
