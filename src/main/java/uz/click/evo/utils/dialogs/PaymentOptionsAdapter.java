/*
 * A RecyclerView adapter that shows PaymentButton3 entries as rows with an icon, title and
 * subtitle, and reports a tapped entry to an OptionSelectedListener. Items start empty and are
 * swapped as a whole by setItems. Each holder wires its click handler once at creation and looks
 * up the item by its current adapter position when tapped, so a recycled row reports the entry it
 * shows now.
 */
package uz.click.evo.utils.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

import uz.myid.android.sdk.ItemRowBinding;
import uz.myid.android.sdk.PaymentButton3;

public final class PaymentOptionsAdapter extends RecyclerView.Adapter<PaymentOptionsAdapter.PaymentOptionsViewHolder> {
    public final PaymentOptionsBottomDialog.OptionSelectedListener listener;
    /**
     * Starts as an empty list, so getItemCount returns 0 until setItems is called.
     */
    public List<PaymentButton3> items = CollectionsKt.emptyList();

    public PaymentOptionsAdapter(PaymentOptionsBottomDialog.OptionSelectedListener optionSelectedListener) {
        this.listener = optionSelectedListener;
    }

    public final List<PaymentButton3> getItems() {
        return this.items;
    }

    public final void setItems(List<PaymentButton3> value) {
        this.items = value;
        // Every row is rebound, since the adapter is not told which positions changed.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public PaymentOptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params resolve against it.
        ItemRowBinding binding = ItemRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PaymentOptionsViewHolder(binding);
    }

    public void bindItem(PaymentOptionsViewHolder paymentOptionsViewHolder, int position) {
        PaymentButton3 paymentButton = this.items.get(position);
        paymentOptionsViewHolder.getBinding().leftIcon.setImageResource(paymentButton.getIconRes());
        paymentOptionsViewHolder.getBinding().titleView.setText(paymentButton.getLabelRes());
        // All three fields are set from resource ids on each bind, so a recycled holder never
        // keeps text or icon from its previous item.
        paymentOptionsViewHolder.getBinding().subtitleView.setText(paymentButton.getResDesc());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(PaymentOptionsViewHolder viewHolder, int position) {
        bindItem(viewHolder, position);
    }

    public final class PaymentOptionsViewHolder extends RecyclerView.ViewHolder {
        public final ItemRowBinding binding;

        public PaymentOptionsViewHolder(ItemRowBinding itemRowBinding) {
            super(itemRowBinding.getRoot());
            this.binding = itemRowBinding;
            // The listener is registered once per holder, not on every bind, and the position is
            // read at click time instead.
            itemRowBinding.contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    PaymentOptionsAdapter.PaymentOptionsViewHolder.onItemClick(PaymentOptionsAdapter.PaymentOptionsViewHolder.this, PaymentOptionsAdapter.this, view);
                }
            });
        }

        public final ItemRowBinding getBinding() {
            return this.binding;
        }

        public static final void onItemClick(PaymentOptionsViewHolder paymentOptionsViewHolder, PaymentOptionsAdapter adapter, View view) {
            // RecyclerView.NO_POSITION means the holder is being removed or the data changed
            // since layout. Such clicks are ignored.
            if (paymentOptionsViewHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                PaymentOptionsBottomDialog.OptionSelectedListener listener = adapter.listener;
                if (listener != null) {
                    // The position is read again here, so a tap on the third row selects
                    // items.get(2) of the list that is current at that moment.
                    listener.onOptionSelected(adapter.getItems().get(paymentOptionsViewHolder.getBindingAdapterPosition()));
                }
            }
        }
    }
}
