/*
 * Shows a dialog that lists the user's cards so one can be picked as the default card while
 * confirming an auto-payment. It shares AutoPayConfirmViewModel with its host activity and fills
 * the adapter from that model's cardsList. Tapping an active card passes it to changeDefaultCard
 * and closes the dialog. Tapping an inactive card does nothing.
 */
package uz.click.evo.ui.autopayments.confirm.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.ui.autopayments.confirm.AutoPayConfirmViewModel
import uz.click.evo.ui.mycards.listcard.adapter.MyCardsListAdapter
import uz.click.evo.utils.FullRecyclerView
import uz.click.evo.utils.views.StartSnapHelper

class SelectMainCardDialog: DialogFragment() {
    lateinit var adapterMyCards: MyCardsListAdapter
    lateinit var viewModel: AutoPayConfirmViewModel

    override fun getTheme(): Int {
        return R.style.TransparentDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        // Window status and navigation bar colours can only be set from API 21, so older devices
        // keep the colours from the theme.
        if (Build.VERSION.SDK_INT >= 21) {
            dialog?.window?.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorBackgroundDark, null)
            dialog?.window?.navigationBarColor = ResourcesCompat.getColor(resources, R.color.colorBackgroundDark, null)
        }
        return inflater.inflate(R.layout.dialog_select_main_card, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model is scoped to the activity, so the selected card reaches the same instance that
        // the confirm screen observes.
        viewModel =  ViewModelProvider(requireActivity()).get(AutoPayConfirmViewModel::class.java)

        adapterMyCards = MyCardsListAdapter(object :
            MyCardsListAdapter.MyCardsAdapterListener {
            override fun onItemClick(item: CardDto) {
                // Inactive cards are ignored, and the dialog stays open until an active card is
                // chosen.
                if (item.isActive){
                    viewModel.changeDefaultCard(item)
                    dismiss()
                }
            }
        })

        requireView().findViewById<FullRecyclerView>(R.id.rvMyCards).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterMyCards
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
        StartSnapHelper().attachToRecyclerView(requireView().findViewById<FullRecyclerView>(R.id.rvMyCards))
        // The list scrolls back to the top whenever the adapter reports moved rows, so a card
        // reordered to the first position stays visible. Inserts and changes do not trigger this.
        adapterMyCards.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                requireView().findViewById<FullRecyclerView>(R.id.rvMyCards).scrollToPosition(0)
            }
        })

        // The count is read before submitList, so the layout animation runs only when the list was
        // empty, as on the first emission, and not on later refreshes.
        viewModel.cardsList.observe(this, Observer {
            var oldItemCount = adapterMyCards.itemCount

            adapterMyCards.submitList(it)
            if (oldItemCount == 0) {
                requireView().findViewById<FullRecyclerView>(R.id.rvMyCards).scheduleLayoutAnimation()
            }
        })

    }
}
