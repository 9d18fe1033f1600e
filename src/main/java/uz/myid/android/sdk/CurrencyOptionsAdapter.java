/*
 * RecyclerView adapter that shows RecommendedAmount values as checkable option buttons. bindItem
 * rounds each amount to two decimals, formats it with space grouping and sets it as the button
 * text. It also mirrors the item's selected flag as the button's checked state. A click on an
 * unselected item is passed to the listener with its position. The adapter never changes selection
 * itself, so checked states change only when a new list arrives through setItems.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public final class CurrencyOptionsAdapter extends RecyclerView.Adapter {
    /**
     * The formatter is created on first use. Mode NONE adds no synchronization, so it must be
     * accessed from a single thread.
     */
    public final Lazy formatter$delegate;
    /**
     * Starts empty, so getItemCount returns 0 until setItems is called.
     */
    public List items;
    public OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(RecommendedAmount recommendedAmount, int i);
    }

    public final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final OptionItemBinding binding;

        public OptionViewHolder(OptionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.optionButton.setOnClickListener(view -> handleClick(this, CurrencyOptionsAdapter.this, view));
        }

        // Notifies the listener only for an item that is not already selected.
        public static void handleClick(OptionViewHolder this$0, CurrencyOptionsAdapter this$1, View view) {
            // -1 is RecyclerView.NO_POSITION, which a holder reports after it is removed or before
            // its data is laid out; such clicks are ignored.
            if (this$0.getBindingAdapterPosition() != -1) {
                RecommendedAmount recommendedAmount = (RecommendedAmount) this$1.getItems().get(this$0.getBindingAdapterPosition());
                // Clicking the option that is already checked does nothing, so the listener never
                // sees a repeat selection.
                if (recommendedAmount.isSelected()) {
                    return;
                }
                OnItemClickListener listener = this$1.getListener();
                if (listener != null) {
                    listener.onItemClick(recommendedAmount, this$0.getBindingAdapterPosition());
                }
            }
        }

        public final OptionItemBinding getBinding() {
            return this.binding;
        }
    }

    public CurrencyOptionsAdapter(OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        this.items = CollectionsKt2.emptyList();
        this.formatter$delegate = LazyFactory.lazyWithMode(LazyThreadSafetyMode.NONE, CurrencyOptionsAdapter::createAmountFormat);
    }

    public static DecimalFormat createAmountFormat() {
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormatSymbols.setDecimalSeparator('.');
        // Up to two fraction digits are kept and trailing zeros are dropped; for example,
        // 1234567.5 formats as "1 234 567.5" and 1000.00 as "1 000".
        DecimalFormat decimalFormat = new DecimalFormat("#,###.##", decimalFormatSymbols);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumFractionDigits(0);
        return decimalFormat;
    }

    private final DecimalFormat getFormatter() {
        return (DecimalFormat) this.formatter$delegate.getValue();
    }

    public void bindItem(OptionViewHolder optionViewHolder, int i) {
        RecommendedAmount recommendedAmount = (RecommendedAmount) this.items.get(i);
        // setScale(2, HALF_EVEN) rounds before formatting; for example, 10.125 becomes 10.12 and
        // 10.135 becomes 10.14.
        optionViewHolder.getBinding().optionButton.setText(getFormatter().format(recommendedAmount.getAmount().setScale(2, RoundingMode.HALF_EVEN)));
        optionViewHolder.getBinding().optionButton.setChecked(recommendedAmount.isSelected());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    public final List getItems() {
        return this.items;
    }

    public final OnItemClickListener getListener() {
        return this.listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionViewHolder(OptionItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Replaces the whole list and rebinds every row, with no item-level diffing.
     */
    public final void setItems(List list) {
        this.items = list;
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((OptionViewHolder) viewHolder, i);
    }
}
