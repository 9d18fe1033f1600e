/*
 * RecyclerView adapter for a mixed list. SpacerItem rows become empty views, UserSelfContent rows
 * show an image and card mask, and every other row is a NearbyUser profile cell. Replacing items
 * rebinds the whole list, and taps on profile cells go to listener. A scale-in animation plays
 * once per clientId for as long as the adapter lives, tracked in animatedIds.
 */
package uz.myid.android.sdk

import androidx.compose.ui.unit.dp

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.app.basemodule.extensions.show
import com.app.basemodule.utils.formatCardNumber
import uz.click.evo.utils.views.ProfileLogoImageView

class ProfileListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * There is no diffing: every assignment rebinds all visible rows.
     */
    var items: List<Any> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var listener: OnItemClickListener? = null
    /**
     * This set is never cleared, so a given clientId animates at most once even after items is
     * replaced.
     */
    private val animatedIds = HashSet<Long>()

    override fun getItemCount(): Int = items.size

    /**
     * Rows other than SpacerItem and UserSelfContent go to ProfileViewHolder, which casts them
     * to NearbyUser? in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is SpacerItem -> VIEW_TYPE_EMPTY
            is UserSelfContent -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_OTHER
        }
    }

    inner class ProfileViewHolder(binding: ItemProfileBinding) : RecyclerView.ViewHolder(binding.root) {
        val logoView: ProfileLogoImageView = binding.logoView
        val nameView: TextView = binding.nameView

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the row is being removed or not yet
                // laid out, and indexing items then would be wrong.
                if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    // A non-NearbyUser item casts to null, so the tap is ignored.
                    val item = items[bindingAdapterPosition] as? NearbyUser
                    item?.let { listener?.onClick(it) }
                }
            }
        }

        /**
         * Both branches set both views, so a recycled holder never keeps the visibility of the row
         * it showed before.
         */
        fun bind(user: NearbyUser?) {
            if (user == null) {
                logoView.invisibleAndReturn()
                nameView.invisibleAndReturn()
            } else {
                logoView.show()
                nameView.show()
                // A blank name, including whitespace-only such as "  ", falls back to unknown_user
                // for both the avatar and the label.
                val name = if (user.name.trim().isEmpty()) {
                    itemView.context.getString(R.string.unknown_user)
                } else user.name

                logoView.setProfile(
                    fullName = name,
                    imgUrl = user.imageUrl,
                    color = R.color.profile_placeholder
                )
                // Two-line label: the name on the first line and the formatted phone number on the
                // second.
                nameView.text = "%s\n%s".format(name, user.phoneNumber.formatPhoneNumber())
            }
        }
    }

    inner class CategoryViewHolder(binding: ItemCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        private val imageView = binding.imageView
        private val titleView = binding.titleView

        fun bind(item: UserSelfContent) {
            val context = itemView.context

            // Both branches set padding. With a URL, padding is zeroed so the circle-cropped image
            // fills the view; without one, the default icon is inset on every side. A recycled
            // holder never keeps the other case's inset.
            if (!item.imgUrl.isNullOrEmpty()) {
                imageView.setPadding(0, 0, 0, 0)
                Glide.with(imageView)
                    .load(item.imgUrl)
                    .apply(defaultImageOptions())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView)
            } else {
                imageView.setImageResource(R.drawable.ic_profile_default)
                val padding = context.dp(10)
                imageView.setPadding(padding, padding, padding, padding)
            }

            // Spaces are stripped from the formatted mask before it fills text_my_card_number. A
            // null or empty mask clears the title so a recycled row shows no stale text.
            if (!item.cardMask.isNullOrEmpty()) {
                titleView.text = context.getString(
                    R.string.text_my_card_number,
                    item.cardMask.orEmpty().formatCardNumber().replace(" ", "")
                )
            } else {
                titleView.text = ""
            }
        }
    }

    inner class EmptyViewHolder(binding: RootViewBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        /**
         * onCreateViewHolder matches only EMPTY and ITEM, so OTHER falls to the profile holder.
         */
        private const val VIEW_TYPE_ITEM = 2
        private const val VIEW_TYPE_EMPTY = 1
        private const val VIEW_TYPE_OTHER = 3
        /**
         * Second half of the entry animation: eases the view from wherever it is back to scale 1.0
         * over 300 ms.
         */
        private fun RecyclerView.ViewHolder.resetScale() {
            itemView.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(300)
                .start()
        }
    }

    /**
     * Runs on every bind of a profile cell. The id check makes the effect play only on the first
     * bind: jump to 0.8, grow to 1.3 over 400 ms, then resetScale back to 1.0.
     */
    private fun RecyclerView.ViewHolder.animateItemEntry(id: Long) {
        // Check if we've already animated this item
        if (id in animatedIds) {
            itemView.clearAnimation()
            return
        }

        itemView.scaleX = 0.8f
        itemView.scaleY = 0.8f

        itemView.animate()
            .scaleX(1.3f)
            .scaleY(1.3f)
            .setDuration(400)
            .withEndAction {
                resetScale()
            }
            .start()

        // The id is recorded as soon as the animation starts, so a rebind during the 700 ms
        // sequence does not restart it.
        animatedIds.add(id)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_EMPTY -> EmptyViewHolder(
                RootViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            VIEW_TYPE_ITEM -> CategoryViewHolder(
                ItemCategoryBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )

            else -> ProfileViewHolder(
                ItemProfileBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        // EmptyViewHolder has no branch because spacer rows need no binding.
        when (holder) {
            is ProfileViewHolder -> {
                // The item must be a NearbyUser or null. A null element binds an empty cell and
                // skips the animation.
                val user = item as NearbyUser?
                holder.bind(user)
                user?.let {
                    holder.animateItemEntry(it.clientId)
                }
            }

            is CategoryViewHolder -> {
                holder.bind(item as UserSelfContent)
            }
        }
    }


    /**
     * Receives the NearbyUser of a tapped profile cell; spacer and category rows never call it.
     */
    interface OnItemClickListener {
        fun onClick(user: NearbyUser)
    }
}

/** The user's own photo is shown cropped to a circle. */
private fun defaultImageOptions(): RequestOptions = RequestOptions.circleCropTransform()
