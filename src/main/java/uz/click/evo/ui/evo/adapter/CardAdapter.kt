/*
 * Shows bank cards in a RecyclerView, followed by an add-card tile and, optionally, a registration
 * tile. setItems replaces the backing list with the given cards plus one trailing AddCard marker,
 * and warms Glide's disk cache with each card's logos. registrationMode appends a RegisterCard
 * marker. getItemViewType maps each entry's class to a view type, and onCreateViewHolder pads
 * every item so the card keeps a fixed width-to-height ratio inside the parent. Clicks go to two
 * optional listener interfaces, and bank card rows re-hide a revealed balance after a delay.
 */
package uz.click.evo.ui.evo.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.app.basemodule.extensions.mainThread

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import uz.click.evo.R
import uz.click.evo.data.local.dto.card.CardDto
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.data.repository.CardSourceStatus
import uz.click.evo.ui.evo.AddCard
import uz.click.evo.ui.evo.RegisterCard
import uz.click.evo.ui.personalize.adapter.RegionsAdapter
import uz.click.evo.utils.layoutmanagers.stackcard.internal.DisplayUtil
import uz.click.evo.utils.views.AddCardView
import uz.click.evo.utils.views.CardView
import uz.click.evo.utils.views.EvoButton
import uz.myid.android.sdk.CardViewListener
import uz.myid.android.sdk.toViewCard

class CardAdapter(
    val context: Context,
    val listener: CardAdapterListener?,
    val registerListener: RegisterCardClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * Mixes CardDto entries with marker objects; any other element type makes getItemViewType
     * throw.
     */
    var list: ArrayList<Any> = arrayListOf()
    /**
     * Passed unchanged to every bank card bind; setItems overwrites it together with
     * shouldHaveToggleBalance.
     */
    var status: CardSourceStatus = CardSourceStatus.LOCAL_WITH_BALANCE
    var shouldHaveToggleBalance: Boolean = false

    companion object {
        const val CARD = 0
        const val ADD_CARD = 1
        const val REGISTER_CARD = 2

        /**
         * Card width divided by height; onCreateViewHolder computes the ideal width as available
         * height times this.
         */
        const val CARD_WIDTH_COF = 1.701492537313433
    }

    /**
     * Appends after the current contents; a later setItems rebuilds the list and drops this
     * marker.
     */
    fun registrationMode() {
        list.add(RegisterCard())
        notifyDataSetChanged()
    }

    fun setItems(list: List<CardDto>, status: CardSourceStatus, shouldHaveToggleBalance: Boolean = false) {
        this.status = status
        this.shouldHaveToggleBalance = shouldHaveToggleBalance
        // Copying into a new ArrayList means appending the AddCard marker leaves the caller's list
        // untouched.
        this.list = ArrayList<Any>(list)
        this.list.add(AddCard())
        notifyDataSetChanged()
        // Preloading stores each logo in Glide's disk cache so card views find them cached. Null
        // mini and type logos are skipped, but miniLogoUrl is always passed to load.
        list.forEach {
            it.cardTypeMiniLogo?.let {
                Glide.with(context)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
            }
            it.cardTypeLogoUrl?.let {
                Glide.with(context)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).preload()
            }
            Glide.with(context)
                .load(it.miniLogoUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL).preload()

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val sideMargin = DisplayUtil.dpToPx(context, 24f)
        val topMargin = DisplayUtil.dpToPx(context, 8f)
        var xOptimalMargin = DisplayUtil.dpToPx(context, 32f)
        var yOptimalMargin = 0
        // Example with margins of 72, 24 and 96 px in a 1080x720 parent: 720-72-24 = 624 usable
        // height, ideal width 624*1.7015 ≈ 1062, maxWidth 1080-192 = 888.
        val heightWithoutMargins = (parent.height) - sideMargin - topMargin
        val idealWidth = heightWithoutMargins * CARD_WIDTH_COF
        val maxWidth = parent.width - (xOptimalMargin * 2)

        // Keep the card aspect ratio by centering it with extra horizontal or vertical padding
        if (maxWidth > idealWidth) {
            // With a 1080x400 parent: usable height is 304 and the ideal width is about 517, so
            // each side grows by (888-517)/2 ≈ 185 px.
            xOptimalMargin += ((maxWidth - idealWidth) / 2).toInt()
        } else {
            val heightMax = parent.height - topMargin - sideMargin
            val heightNeeded = maxWidth / CARD_WIDTH_COF
            // In the 1080x720 case, 888/1.7015 ≈ 522 px of height is needed, so about (624-522)/2
            // = 51 px is added at the top and at the bottom.
            yOptimalMargin = ((heightMax - heightNeeded) / 2).toInt()
        }

        // All three item types get identical padding; any viewType other than CARD or ADD_CARD
        // inflates the registration layout.
        return when (viewType) {
            CARD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card, parent, false)
                view.setPadding(xOptimalMargin, topMargin + yOptimalMargin, xOptimalMargin, sideMargin + yOptimalMargin)
                BankCardViewHolder(view)
            }
            ADD_CARD -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_add_card, parent, false)
                view.setPadding(xOptimalMargin, topMargin + yOptimalMargin, xOptimalMargin, sideMargin + yOptimalMargin)
                AddCardViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_register_card, parent, false)
                view.setPadding(xOptimalMargin, topMargin + yOptimalMargin, xOptimalMargin, sideMargin + yOptimalMargin)
                RegisterCardViewHolder(view)
            }

        }

    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        return when {
            list[position] is CardDto -> CARD
            list[position] is AddCard -> ADD_CARD
            list[position] is RegisterCard -> REGISTER_CARD
            else -> throw IllegalStateException()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only bank cards carry data to bind; the add and register tiles are static layouts.
        if (holder is BankCardViewHolder) {
            val cardEntity = list[position] as CardDto
            holder.flContent.bind(cardEntity.toViewCard(), status, shouldHaveToggleBalance,false)
        } else if (holder is AddCardViewHolder || holder is RegionsAdapter.RegionsViewHolder) {

        } else if (holder is RegisterCardViewHolder) {

        }
    }


    inner class BankCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flContent: CardView = view.findViewById(R.id.cvContent)
        init {
            flContent.setOnClickListener {
                // adapterPosition can be NO_POSITION while items change. The safe cast skips the
                // click if the entry is not a card.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                listener?.onItemClick(list[adapterPosition] as? CardDto ?: return@setOnClickListener)
            }
            flContent.listener = object : CardViewListener {
                override fun onBalanceToggled() {
                    // Cancels a pending hide so repeated toggles restart the two-second window
                    // instead of stacking timers.
                    timerDisposable?.dispose()
                    if (!Preferences.balanceVisible) {
                        timerDisposable =
                            Observable.timer(2000, TimeUnit.MILLISECONDS).mainThread().subscribe(Consumer {
                                // The global preference is read again when the timer fires, so a
                                // balance made visible in the meantime stays shown.
                                if (!Preferences.balanceVisible) flContent?.hideBalance()
                            }, Consumer {
                                it.printStackTrace()
                            })
                    }
                }

            }
        }
        /**
         * Initializers run in declaration order, so this null is assigned after the init block.
         * That is harmless because the listener only writes this field later, when a toggle
         * happens.
         */
        var timerDisposable: Disposable? = null

    }

    inner class AddCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val acvContent: AddCardView = view.findViewById(R.id.acvContent)
        init {
            acvContent.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Only the add-card tile reaches this handler; the listener gets no position or
                // item.
                listener?.addCardClicked()
            }
        }
    }

    inner class RegisterCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val btnRegister: EvoButton = view.findViewById(R.id.btnRegistrationCard)

        init {
            btnRegister.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                registerListener?.onRegisterClick()
            }
        }
    }

    interface CardAdapterListener {
        fun addCardClicked()
        fun onItemClick(item: CardDto)
    }

    interface RegisterCardClickListener {
        fun onRegisterClick()
    }
}
