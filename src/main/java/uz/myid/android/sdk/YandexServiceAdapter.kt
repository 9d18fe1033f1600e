/*
 * Binds a list of subscription services to rows inflated from AboutSubscriptionItemBinding.
 * setItems swaps the whole list, and each holder fills its row's icon, title and subtitle from one
 * item.
 */
package uz.myid.android.sdk

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uz.click.evo.data.remote.response.yandex.YandexService

/**
 * Shows the services of a Yandex subscription form (icon, name, description), one row each; the
 * list is replaced as a whole by setItems.
 */
class YandexServiceAdapter : RecyclerView.Adapter<YandexServiceAdapter.ItemViewHolder>() {
    private var items: List<YandexService> = emptyList()

    /**
     * Keeps the given list as it is and redraws every row with no diff, so passing an empty list
     * simply clears the view.
     */
    fun setItems(items: List<YandexService>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(AboutSubscriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount(): Int = items.size

    class ItemViewHolder(private val binding: AboutSubscriptionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: YandexService) {
            // Glide's into cancels any earlier load on this ImageView, so a recycled row does not
            // keep showing the icon of the item it held before.
            Glide.with(binding.root).load(item.icon).into(binding.ivSocialItem)
            binding.tvTitle.text = item.name
            binding.tvSubTitle.text = item.description
        }
    }
}
