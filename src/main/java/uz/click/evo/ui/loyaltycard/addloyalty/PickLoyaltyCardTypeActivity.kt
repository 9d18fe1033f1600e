/*
 * Shows the loyalty card partners in a list. A tap on a partner goes to the view model, and when
 * the view model publishes a selected partner, the add-card screen opens with that partner's logo,
 * id and title and this picker closes.
 */
package uz.click.evo.ui.loyaltycard.addloyalty

import android.os.Bundle
import androidx.activity.viewModels
import uz.click.evo.data.local.entity.LoyaltyCardPartner
import com.app.basemodule.extensions.dpToPx
import uz.myid.android.sdk.ActivityPickLoyaltyCardTypeBinding
import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.ResourceIds18
import uz.myid.android.sdk.SpacingItemDecoration
import uz.myid.android.sdk.UiEvent

class PickLoyaltyCardTypeActivity :
    Hilt_PickLoyaltyCardTypeActivity<ActivityPickLoyaltyCardTypeBinding>(ActivityPickLoyaltyCardTypeBinding::inflate) {

    override val viewModel: PickLoyaltyCardViewModel by viewModels()

    lateinit var adapter: LoyaltyCardPartnerAdapter

    override fun initContent(savedInstanceState: Bundle?) {
        sendEvent(UiEvent.ScreenView)
        setStatusBarColor(ResourceIds18.bluish)
        // A tap does not navigate directly. It only reports the partner, and navigation waits for
        // selectedItem to emit.
        adapter = LoyaltyCardPartnerAdapter { viewModel.onItemSelected(it) }
        binding.recyclerView.adapter = adapter
        // An 8 dp gap is converted to pixels for the item spacing.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(dpToPx(8)))
        viewModel.partners.observe(this) { adapter.submitList(it) }
        viewModel.selectedItem.observe(this) { navigateToAddCard(it) }
        binding.closeButton.setOnClickListener { finish() }
    }

    private fun navigateToAddCard(partner: LoyaltyCardPartner) {
        sendEvent(UiEvent.PartnerSelected)
        startActivity(
            AddLoyaltyCardActivity.createAddIntent(
                this,
                icon = partner.logo,
                partnerId = partner.id,
                title = partner.title
            )
        )
        // Finishing removes the picker, so going back from the add-card screen skips it.
        finish()
    }
}
