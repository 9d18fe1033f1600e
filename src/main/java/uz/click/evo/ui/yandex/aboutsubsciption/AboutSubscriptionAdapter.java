/*
 * Holds an empty list until setItems replaces it and redraws every row. Each row is inflated from
 * a view binding that supplies the icon, title and subtitle views. Binding loads the service icon
 * with Glide using center cropping and DiskCacheStrategy.ALL, then sets the name and description
 * texts. Tap handling is set once per view holder and resolves the item by the holder's adapter
 * position at tap time, then hands it to the listener if one is set.
 */
package uz.click.evo.ui.yandex.aboutsubsciption;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import uz.myid.android.sdk.AboutSubscriptionItemBinding;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.collections.CollectionsKt;
import uz.click.evo.data.remote.response.yandex.YandexService;

/**
 * Shows YandexService rows with icon, name and description, and reports taps to an optional
 * listener.
 */
public final class AboutSubscriptionAdapter extends RecyclerView.Adapter<AboutSubscriptionAdapter.ItemViewHolder> {
    public OnItemClickListener listener;
    /**
     * Starting empty makes getItemCount return 0 before the first setItems call.
     */
    public List<YandexService> items = CollectionsKt.emptyList();

    public final void setItems(List<YandexService> value) {
        // The caller's list is stored as given, not copied, so later edits to it appear only after
        // another notify call.
        this.items = value;
        // Invalidates all rows, since no difference between the old and new list is computed.
        notifyDataSetChanged();
    }

    public final List<YandexService> getItems() {
        return this.items;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    public final void setListener(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(AboutSubscriptionItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        YandexService service = this.items.get(position);
        // Glide is scoped to the image view's context. ALL keeps both the downloaded source and
        // the cropped result in the disk cache, so a rebind can skip the network.
        Glide.with(itemViewHolder.getIcon().getContext()).load(service.getIcon()).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(itemViewHolder.getIcon());
        itemViewHolder.getTitle().setText(service.getName());
        itemViewHolder.getDescription().setText(service.getDescription());
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public interface OnItemClickListener {
        void onItemClick(YandexService service);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final TextView title;
        public final TextView description;

        public ItemViewHolder(AboutSubscriptionItemBinding binding) {
            super(binding.getRoot());
            this.icon = binding.ivSocialItem;
            this.title = binding.tvTitle;
            this.description = binding.tvSubTitle;
            // The listener is attached once when the holder is created and survives recycling. The
            // item is looked up at tap time, so it matches whatever the holder is currently bound
            // to.
            itemView.setOnClickListener(view -> {
                // Ignore clicks on a holder that is no longer bound to a position.
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    OnItemClickListener clickListener = getListener();
                    // Taps are silently dropped while no listener is set.
                    if (clickListener != null) {
                        clickListener.onItemClick(getItems().get(getAdapterPosition()));
                    }
                }
            });
        }

        public final AppCompatImageView getIcon() {
            return this.icon;
        }

        public final TextView getTitle() {
            return this.title;
        }

        public final TextView getDescription() {
            return this.description;
        }
    }
}
