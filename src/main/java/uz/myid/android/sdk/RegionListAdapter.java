/*
 * Shows a list of regions in a RecyclerView, one row of text for each region name. setItems
 * replaces the backing list and redraws every row. onCreateViewHolder inflates each row and
 * attaches a click handler to it, and onBindViewHolder fills in the name text. A click on a row
 * looks up the region at the row's current adapter position in items and passes it to the listener
 * given to the constructor, if that listener is not null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import uz.click.evo.data.remote.response.auth.RegionResponse;

public final class RegionListAdapter extends RecyclerView.Adapter<RegionListAdapter.RegionViewHolder> {

    public final OnRegionClickListener listener;

    /**
     * Starts empty, so getItemCount() returns 0 and no rows appear until setItems is called.
     */
    public ArrayList<RegionResponse> items = new ArrayList<>();

    public interface OnRegionClickListener {
        void onRegionSelected(RegionResponse region);
    }

    public final class RegionViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameText;

        public RegionViewHolder(ItemRegionBinding binding) {
            super(binding.getRoot());
            this.nameText = binding.nameText;
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The position is NO_POSITION, for example, while a row is being
                    // removed. A click then is ignored instead of indexing items with it.
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        OnRegionClickListener listener = RegionListAdapter.this.getListener();
                        if (listener != null) {
                            // The region is read from items at click time rather than at bind
                            // time, so after setItems a click on a row reports the region now at
                            // that position.
                            listener.onRegionSelected(RegionListAdapter.this.items.get(getAdapterPosition()));
                        }
                    }
                }
            });
        }

        public final TextView getNameText() {
            return this.nameText;
        }
    }

    public RegionListAdapter(OnRegionClickListener onRegionClickListener) {
        this.listener = onRegionClickListener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final OnRegionClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(RegionViewHolder holder, int position) {
        // position comes from RecyclerView and lies in 0 to getItemCount() - 1, so this get stays
        // within items.
        holder.getNameText().setText(this.items.get(position).getName());
    }

    @Override
    public RegionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemRegionBinding binding = ItemRegionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new RegionViewHolder(binding);
    }

    public final void setItems(List<RegionResponse> items) {
        // A new ArrayList is built from the argument, so later changes to the caller's list do not
        // change the rows until setItems is called again.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }
}
