/*
 * RecyclerView adapter that renders DashboardItem rows with an icon, a title, an optional switch
 * and an optional chevron, and reports row clicks and switch toggles to one Listener. setItems
 * replaces the whole list and triggers a full rebind. Each holder gets its click and switch
 * listeners once at creation. onBindViewHolder then refreshes the views and reattaches the switch
 * listener around setChecked, so changes made by code are not reported. When the listener is null,
 * events are dropped.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.List;

public final class DashboardItemsAdapter extends RecyclerView.Adapter {

    /**
     * Starts as an empty list, so getItemCount returns 0 before setItems is called.
     */
    public List<DashboardItem> items = java.util.Collections.emptyList();
    public Listener listener;

    public interface Listener {
        void onCheckedChanged(boolean isChecked);

        void onItemClick(DashboardItem item, int position);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ItemDashboardBinding binding;

        public final AppCompatImageView iconView;

        public final TextView titleView;

        public final SwitchMaterial switchView;

        public final AppCompatImageView chevronView;

        public ItemViewHolder(ItemDashboardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.iconView = binding.ivIcon;
            this.titleView = binding.tvTitle;
            this.switchView = binding.swSelect;
            this.chevronView = binding.ivChevron;
            // Listeners are attached per holder and read the current position at click time,
            // not at bind time.
            itemView.setOnClickListener(view -> onItemViewClick(this, DashboardItemsAdapter.this, view));
            binding.swSelect.setOnCheckedChangeListener((compoundButton, isChecked) -> onSwitchCheckedChange(DashboardItemsAdapter.this, compoundButton, isChecked));
        }

        public static void onItemViewClick(ItemViewHolder itemViewHolder, DashboardItemsAdapter dashboardItemsAdapter, View view) {
            // At RecyclerView.NO_POSITION the holder is being removed or isn't laid out yet,
            // so the click is ignored.
            if (itemViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                Listener listener = dashboardItemsAdapter.getListener();
                if (listener != null) {
                    // The item is looked up by adapter position in the current items list, so it
                    // comes from the list last passed to setItems.
                    listener.onItemClick(dashboardItemsAdapter.getItems().get(itemViewHolder.getAdapterPosition()), itemViewHolder.getAdapterPosition());
                }
            }
        }

        /**
         * The CompoundButton argument is ignored: only the new checked state is forwarded, with no
         * row or item attached.
         */
        public static void onSwitchCheckedChange(DashboardItemsAdapter dashboardItemsAdapter, CompoundButton compoundButton, boolean isChecked) {
            Listener listener = dashboardItemsAdapter.getListener();
            if (listener != null) {
                listener.onCheckedChanged(isChecked);
            }
        }

        public final AppCompatImageView getChevronView() {
            return this.chevronView;
        }

        public final AppCompatImageView getIconView() {
            return this.iconView;
        }

        public final SwitchMaterial getSwitchView() {
            return this.switchView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }

    public final Listener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final List<DashboardItem> getItems() {
        return this.items;
    }

    public void onBindViewHolder(ItemViewHolder holder, int position) {
        DashboardItem item = this.items.get(position);
        Context context = holder.itemView.getContext();
        holder.getIconView().setImageDrawable(ContextColors.getDrawable(context, item.getIconRes()));
        // Cleared first so a recycled holder does not keep the previous row's title when this item
        // has no title resource.
        holder.getTitleView().setText("");
        Number titleRes = item.getTitleRes();
        if (titleRes != null) {
            holder.getTitleView().setText(context.getText(titleRes.intValue()));
        }
        // The switch listener is detached while binding so that setChecked reports no change.
        holder.getSwitchView().setOnCheckedChangeListener(null);
        // Only OVERALL_BALANCE rows show the switch; every other type gets it unchecked and
        // hidden, so a recycled view never carries a stale checked state.
        if (item.getType() == DashboardItemType.OVERALL_BALANCE) {
            SwitchCompat switchCompat = holder.getSwitchView();
            Boolean checked = item.getChecked();
            // A null checked value is shown as off.
            switchCompat.setChecked(checked != null ? checked.booleanValue() : false);
            com.app.basemodule.extensions.ViewExtKt.show(holder.getSwitchView());
        } else {
            holder.getSwitchView().setChecked(false);
            ViewVisibilityKt.hideAndReturn(holder.getSwitchView());
        }
        // Reattached only after setChecked has run, and it replaces the listener set in the holder
        // constructor with an equivalent one.
        holder.getSwitchView().setOnCheckedChangeListener((compoundButton, isChecked) -> ItemViewHolder.onSwitchCheckedChange(DashboardItemsAdapter.this, compoundButton, isChecked));
        // The chevron is hidden for MAIN_CARD, OVERALL_BALANCE and CHANGE_NAME rows and shown for
        // every other type.
        if (item.getType() == DashboardItemType.MAIN_CARD || item.getType() == DashboardItemType.OVERALL_BALANCE || item.getType() == DashboardItemType.CHANGE_NAME) {
            ViewVisibilityKt.hideAndReturn(holder.getChevronView());
        } else {
            com.app.basemodule.extensions.ViewExtKt.show(holder.getChevronView());
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemDashboardBinding binding = ItemDashboardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ItemViewHolder(binding);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Generic overload required by RecyclerView.Adapter; the cast holds because onCreateViewHolder
     * only creates ItemViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindViewHolder((ItemViewHolder) viewHolder, position);
    }

    /**
     * The list is stored by reference, not copied, and notifyDataSetChanged rebinds every visible
     * row. For example, replacing 5 items with 6 redraws all of them rather than inserting one
     * row.
     */
    public final void setItems(List<DashboardItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
