/*
 * Shows cards in a horizontal, snapping list fed by CardsViewModel. Clicks on cards open card
 * screens, while the visibility and balance toggles go to the view model. refreshCards asks the
 * view model to reload. The cards observer then pushes each new list into the adapter, together
 * with the currency, the total balance and the balance visibility.
 */
package uz.click.evo.ui.main.widgets.cards.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import helper.CardsSnapHelper
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.databinding.WidgetCardsBinding
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoActivity
import uz.click.evo.ui.mycards.listcard.MyCardsActivity
import uz.myid.android.sdk.CardsViewModel

class CardsWidgetFragment : BaseWidgetFragment<CardsViewModel>(WidgetCardsBinding::inflate) {

    override val viewModel: CardsViewModel by viewModels()
    
    lateinit var cardAdapter: CardsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setupObservers, because the observer reads the lateinit cardAdapter, and
        // LiveData delivers an already-set value as soon as it is observed.
        setupRecyclerView()
        setupObservers()
    }

    private fun setupRecyclerView() {
        // The adapter's initial cards-visibility flag is read from the view model once, at
        // construction.
        cardAdapter = CardsAdapter(requireContext(), object : CardsAdapter.Listener {
            override fun onCardClick(cardId: Long) {}

            override fun onCardInfoClick(card: CardDto) {
                startActivity(MyCardInfoActivity.newIntent(requireActivity(), card.accountId, card.cardType))
            }

            override fun onAddCardClick() {
                startActivity(Intent(requireActivity(), PickCardTypeActivity::class.java))
            }

            override fun onCardsVisibilityChanged(visible: Boolean) {
                // Stores the new state first and then reads it back, so the adapter follows the
                // view model's value; every item is then redrawn.
                viewModel.setCardsVisible(visible)
                cardAdapter.setCardsVisible(viewModel.isCardsVisible())
                cardAdapter.notifyDataSetChanged()
            }

            override fun onShowAllClick() {
                startActivity(MyCardsActivity.newIntent(requireActivity(), false))
            }

            override fun hideCardBalance(id: Long) = viewModel.hideBalance(id)

            override fun showCardBalance(id: Long) = viewModel.showBalance(id)
        }, viewModel.isCardsVisible())

        binding.recyclerView.apply {
            adapter = cardAdapter
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        }

        CardsSnapHelper().attachToRecyclerView(binding.recyclerView)
    }

    private fun setupObservers() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.cards.observe(viewLifecycleOwner) { cards ->
            val totalBalance = viewModel.totalBalance
            cardAdapter.update(cards, viewModel.currencyCode, totalBalance, viewModel.isBalanceVisible)
        }
    }

    /**
     * Only triggers a load; the results arrive through the cards observer.
     */
    override fun refreshCards() {
        viewModel.loadCards()
    }
}
