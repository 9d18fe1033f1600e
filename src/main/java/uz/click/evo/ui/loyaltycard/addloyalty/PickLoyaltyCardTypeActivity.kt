package uz.click.evo.ui.loyaltycard.addloyalty

import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.data.local.entity.LoyaltyCardPartner
import uz.myid.android.sdk.ActivityPickLoyaltyCardTypeBinding
import uz.myid.android.sdk.BindingListActivity
import uz.myid.android.sdk.LoyaltyCardAdapter
import uz.myid.android.sdk.LoyaltyCardsViewModel
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.SpacingItemDecoration
import uz.myid.android.sdk.UiEvent
import uz.myid.android.sdk.dimensionPx

class PickLoyaltyCardTypeActivity :
    BindingListActivity<ActivityPickLoyaltyCardTypeBinding>(ActivityPickLoyaltyCardTypeBinding::inflate) {

    override val viewModel: LoyaltyCardsViewModel by viewModels()

    lateinit var adapter: LoyaltyCardAdapter

    /**
     * A tap only calls addCard. Leaving the screen waits for cardsStore to emit.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        sendEvent(UiEvent.ScreenView)
        styleCardView(ResourceIds18.bluish)
        adapter = LoyaltyCardAdapter { viewModel.addCard(it) }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(dimensionPx(8)))
        viewModel.partnersStore.observe(this) { adapter.submitList(it) }
        // This runs on every emission. Each one starts the add screen and finishes this one.
        viewModel.cardsStore.observe(this) { navigateToAddCard(it) }
        binding.closeButton.setOnClickListener { finish() }
    }

    private fun navigateToAddCard(partner: LoyaltyCardPartner) {
        sendEvent(UiEvent.PartnerSelected)
        startActivity(
            AddLoyaltyCardActivity.createIntent(
                this,
                logo = partner.logo,
                partnerId = partner.id,
                partnerName = partner.title
            )
        )
        // Finishing here means back from the add screen skips this picker.
        finish()
    }
}
