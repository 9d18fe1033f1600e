/*
 * Shows a list of cards that is diffed by CardDtoDiffCallback, binds each card into a CardView and
 * highlights the default card. Each view holder sets up a balance toggle. After a toggle, the
 * balance is hidden again two seconds later unless the balanceVisible preference is set. Item
 * clicks go to the listener passed to the adapter.
 */
package uz.click.evo.ui.mycards.listcard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.app.basemodule.extensions.ViewExt
import com.app.basemodule.extensions.mainThread

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.myid.android.sdk.CardViewListener
import uz.myid.android.sdk.toViewCard
import uz.click.evo.utils.views.CardView

class MyCardsListAdapter(val listener: MyCardsAdapterListener) :
    ListAdapter<CardDto, MyCardsListAdapter.MyCardsAdapterViewHolder>(
        CardDtoDiffCallback()
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyCardsAdapterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_mycard_adapter, parent, false)
        return MyCardsAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyCardsAdapterViewHolder, position: Int) {
        val item = getItem(position)
        // The item is converted with toViewCard before it is bound, and the frame drawable is set
        // again on every bind because holders are reused.
        holder.flContent.bind(item.toViewCard())
        holder.flContent.setBackgroundResource(R.drawable.shape_card_frame)
        // Only the default card shows the background frame and the main-card label. The else
        // branch hides them so that a reused holder does not keep the state of an earlier card.
        if (item.defaultCard) {
            ViewExt.show(holder.flContentBg)
            holder.tvMainCard.visibility = View.VISIBLE
        } else {
            ViewExt.gone(holder.flContentBg)
            holder.tvMainCard.visibility = View.GONE
        }
    }

    interface MyCardsAdapterListener {
        fun onItemClick(item: CardDto)
    }

    inner class MyCardsAdapterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Pending auto-hide timer, which is replaced on each balance toggle.
         */
        var timerDisposable: Disposable? = null
        val flContent: CardView = view.findViewById(R.id.cvContent)
        val flContentBg: FrameLayout = view.findViewById(R.id.cvContentBg)
        val tvMainCard: TextView = view.findViewById(R.id.tvMainCard)

        init {
            flContent.listener = (object : CardViewListener {
                override fun onBalanceToggled() {
                    // Disposing the earlier timer makes repeated toggles restart the two-second
                    // countdown instead of stacking several timers.
                    timerDisposable?.dispose()
                    // Hide the balance again after a short delay unless it is set to stay visible
                    if (!Preferences.balanceVisible) {
                        timerDisposable = Observable.timer(
                            2000L,
                            TimeUnit.MILLISECONDS
                        ).mainThread()
                            .subscribe({
                                // The preference is checked again when the timer fires, because it
                                // may have changed during the delay.
                                if (!Preferences.balanceVisible) flContent?.hideBalance()
                            }, { e -> e.printStackTrace() })
                    }
                }
            })
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Clicks that arrive while the holder has no adapter position, such as during
                    // removal, are ignored so that getItem is never called with an invalid index.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    listener.onItemClick(getItem(adapterPosition))
                }
            })
        }
    }
}
