/*
 * Shows the user's cards in a horizontal, snapping carousel and sends card actions to other
 * screens. onViewCreated builds the CardsAdapter with a listener whose callbacks either pass
 * balance changes to CardsViewModel or start card activities. It then observes the view model's
 * LiveData streams and the push message events. Each stream ends in a small handler that refreshes
 * the adapter, switches business mode and padding, shows a tooltip, opens a link or shows a
 * dialog. The adapter is created before any observer is registered, because the card and business
 * handlers use it.
 */
package uz.click.evo.ui.main.widgets.cards

import androidx.core.view.isVisible

import com.app.basemodule.extensions.dpToPx
import uz.myid.android.sdk.ViewVisibility as ViewUtils
import android.graphics.RectF as TooltipBounds
import uz.click.evo.databinding.WidgetCardsBinding
import uz.myid.android.sdk.PushMessageController
import androidx.lifecycle.asLiveData
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import uz.click.evo.ui.more.IdentificationRequiredDialog as IdentificationDialog
import dialogs.RestrictionsDialog
import javax.inject.Inject
import uz.myid.android.sdk.DeepLinkNavigator as UrlOpener
import resources.StringIds
import uz.click.evo.utils.CenterLinearSnapHelper as CardsSnapHelper
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.entity.menuservices.MenuServiceEntity
import uz.click.evo.ui.identification.identificationstatus.IdentificationStatusActivity
import uz.click.evo.ui.mycards.addcard.pickcard.PickCardTypeActivity
import uz.click.evo.ui.mycards.cardinfo.MyCardInfoActivity
import uz.click.evo.ui.mycards.listcard.MyCardsActivity
import uz.click.evo.ui.removeresrictions.RemoveRestrictionsActivity

@AndroidEntryPoint
class CardsWidgetFragment :
    Hilt_CardsWidgetFragment<WidgetCardsBinding>(WidgetCardsBinding::inflate) {

    /**
     * Created on first access and scoped to this fragment, so its state outlives the view when the
     * view is recreated.
     */
    override val viewModel: CardsViewModel by viewModels()

    /**
     * Assigned at the start of onViewCreated; reading it before that throws because it is
     * lateinit.
     */
    lateinit var cardAdapter: CardsAdapter

    /**
     * Injected by Hilt; its events are observed only through the view lifecycle below.
     */
    @Inject
    lateinit var pushMessageController: PushMessageController

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        cardAdapter = CardsAdapter(
            requireContext(),
            object : CardsAdapter.Listener {
                // Stores the new choice in the view model, then reads the value back from it so
                // the adapter shows what the view model holds. notifyDataSetChanged rebinds every
                // card so each balance follows the change.
                override fun onBalanceVisibilityChanged(isVisible: Boolean) {
                    viewModel.setBalanceVisible(isVisible)
                    cardAdapter.setBalanceVisible(viewModel.isBalanceVisible)
                    cardAdapter.notifyDataSetChanged()
                }

                override fun onCardClick(cardDto: CardDto) {
                    startActivity(
                        MyCardInfoActivity.createIntent(
                            requireActivity(),
                            cardDto.accountId
                        )
                    )
                }

                override fun onAddCardClick() {
                    startActivity(Intent(requireActivity(), PickCardTypeActivity::class.java))
                }

                override fun onShowAllCards() {
                    startActivity(MyCardsActivity.createIntent(requireActivity(), false, null))
                }

                override fun onCardRemoved(cardId: Long) {
                    // nothing to do
                }

                override fun hideCardBalance(cardAccountId: Long) {
                    viewModel.hideCardBalance(cardAccountId)
                }

                override fun showCardBalance(cardAccountId: Long) {
                    viewModel.showCardBalance(cardAccountId)
                }

            },
            viewModel.isBalanceVisible
        )
        // A horizontal LinearLayoutManager with the snap helper makes the list scroll sideways and
        // settle on one card.
        binding.rvCards.adapter = cardAdapter
        binding.rvCards.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        CardsSnapHelper().attachToRecyclerView(binding.rvCards)

        viewModel.cards.observe(viewLifecycleOwner) { cards ->
            onCardsUpdated(cards)
        }

        viewModel.menuService.observe(viewLifecycleOwner) { menuService ->
            updateBusinessState(menuService)
        }

        binding.ivClickBusiness.setOnClickListener { onBusinessClick(it) }

        viewModel.tooltipRequest.observe(viewLifecycleOwner) { request ->
            onTooltipRequested(request)
        }

        viewModel.messages.observe(viewLifecycleOwner) { message ->
            onMessageShown(message)
        }

        viewModel.identificationRequest.observe(viewLifecycleOwner) { message ->
            onIdentificationRequested(message)
        }

        viewModel.restrictionsRequest.observe(viewLifecycleOwner) { message ->
            onRestrictionsRequested(message)
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            onErrorMessage(message)
        }

        // asLiveData collects the flow only while the view lifecycle is at least STARTED, and the
        // collection stops when the view is destroyed.
        pushMessageController.events().asLiveData().observe(viewLifecycleOwner) { message ->
            onPushMessage(message)
        }
    }

    override fun onRefresh() {
        viewModel.refresh()
    }

    private fun onCardsUpdated(cards: List<CardDto>) {
        // The balance and visibility are read from the view model on each update, so every new
        // card list also picks up their current values.
        val balance = viewModel.getBalance()
        cardAdapter.update(cards, viewModel.cardsVisibility, balance, viewModel.businessEnabled)
    }

    private fun onPushMessage(message: Any?) {
        // Null events are dropped so the view model only gets real messages.
        if (message == null) {
            return
        }
        viewModel.handlePushMessage(message)
    }

    private fun showTooltip() {
        // Any DialogFragment in the activity's fragment manager blocks the tooltip, so it never
        // shows over an open dialog.
        var alreadyShown = false
        activity?.supportFragmentManager?.fragments?.forEach {
            if (it is DialogFragment) {
                alreadyShown = true
            }
        }
        if (alreadyShown) {
            return
        }

        val view = binding.ivClickBusiness
        // The business button's bounds are moved down by 64 dp on both edges. For example, with
        // top 10 px, bottom 50 px and dpToPx returning 128, the result spans 138 to 178 px.
        val bounds = TooltipBounds(
            view.left.toFloat(),
            view.top.toFloat() + dpToPx(requireContext(), 64),
            view.right.toFloat(),
            view.bottom.toFloat() + dpToPx(requireContext(), 64)
        )

        val tooltip = TooltipFragment.newInstance(bounds)
        // The tooltip is added without a container under its class name, so it has no place in the
        // layout.
        parentFragmentManager.beginTransaction().apply {
            add(tooltip, TooltipFragment::class.java.name)
            commit()
        }
    }

    private fun onErrorMessage(show: Boolean) {
        showErrorDialog(getString(StringIds.errorMessage))
    }

    private fun onMessageShown(message: String) {
        UrlOpener.openLink(requireActivity(), message)
    }

    private fun onIdentificationRequested(show: String) {
        showIdentificationDialog(show)
    }

    private fun onRestrictionsRequested(show: String) {
        showRemoveRestrictionsDialog(show)
    }

    private fun onTooltipRequested(show: Boolean) {
        showTooltip()
    }

    private fun onBusinessClick(view: View) {
        viewModel.onBusinessClick()
    }

    private fun updateBusinessState(menuService: MenuServiceEntity?) {
        // With a menu service, the list gets 44 dp side padding and the business button is shown.
        // Without one, the padding is 20 dp and the button is hidden.
        if (menuService != null) {
            binding.rvCards.setPadding(
                dpToPx(requireContext(), 44),
                0,
                dpToPx(requireContext(), 44),
                0
            )
            ViewUtils.show(binding.ivClickBusiness)
            cardAdapter.setBusinessMode(true)
            cardAdapter.notifyDataSetChanged()
            // Setting the adapter again makes the RecyclerView drop its current item views and lay
            // them out again with the new padding and mode.
            binding.rvCards.adapter = cardAdapter
        } else {
            // Here the adapter is detached before the padding changes and attached again at the
            // end, so the items are rebuilt after the switch to 20 dp.
            binding.rvCards.adapter = null
            binding.rvCards.setPadding(
                dpToPx(requireContext(), 20),
                0,
                dpToPx(requireContext(), 20),
                0
            )
            ViewUtils.hide(binding.ivClickBusiness)
            cardAdapter.setBusinessMode(false)
            cardAdapter.notifyDataSetChanged()
            binding.rvCards.adapter = cardAdapter
        }
    }

    private fun showIdentificationDialog(message: String) {
        val tag =
            childFragmentManager.findFragmentByTag(IdentificationDialog::class.java.name)
        // A dialog found by its tag returns early only if it is both added and visible. Otherwise
        // a new one is created and shown.
        if (tag?.isAdded == true && tag.isVisible) {
            return
        }

        val dialog = IdentificationDialog.newInstance(message)
        dialog.setConfirmListener(object : IdentificationDialog.OnConfirmListener {
            override fun onConfirm() {
                // Confirming opens the identification status screen.
                startActivity(Intent(requireActivity(), IdentificationStatusActivity::class.java))
            }
        })
        dialog.show(childFragmentManager, IdentificationDialog::class.java.name)
    }

    private fun showRemoveRestrictionsDialog(message: String) {
        val tag =
            childFragmentManager.findFragmentByTag(RestrictionsDialog::class.java.name)
        // Same duplicate check as the identification dialog, using RestrictionsDialog's class name
        // as the tag.
        if (tag?.isAdded == true && tag.isVisible) {
            return
        }

        val dialog = RestrictionsDialog.newInstance(message)
        dialog.setListener(object : RestrictionsDialog.OnRestrictionsDialogListener {
            override fun onFilePicked() {
                // When the dialog reports a picked file, the restrictions removal screen is
                // opened.
                startActivity(Intent(requireActivity(), RemoveRestrictionsActivity::class.java))
            }
        })
        dialog.show(childFragmentManager, RestrictionsDialog::class.java.name)
    }

}
