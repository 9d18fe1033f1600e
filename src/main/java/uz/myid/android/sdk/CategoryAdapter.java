/*
 * Renders a list of CategoryItem rows in a RecyclerView. ListAdapter diffs submitted lists with
 * CategoryDiffCallback, onCreateViewHolder inflates a StatusItemBinding row, and onBindViewHolder
 * hands the item at a position to CategoryViewHolder.bind. Each row shows the item's percent in a
 * gradient circle, its amount as the title, its title as the subtitle and an optional remote icon.
 * The two number formats and the colour palette are built once in the constructor and shared by
 * every holder. A row click reports the current position and item to the CategoryClickListener.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class CategoryAdapter extends ListAdapter {
    public final Context context;
    /**
     * Nine start/end colour pairs that rows cycle through by position, so position 9 reuses pair 0
     * and position 10 uses pair 1.
     */
    public int[][] colors;
    public final DecimalFormat percentFormat;
    public final CategoryClickListener listener;
    public final DecimalFormat amountFormat;

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final StatusItemBinding binding;

        public CategoryViewHolder(StatusItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The click handler is set once per holder and reads the position at click time, so a
            // recycled holder reports the row it currently shows.
            binding.getRoot().setOnClickListener(view -> onItemClick(this, CategoryAdapter.this, view));
        }

        public static final void onItemClick(CategoryViewHolder holder, CategoryAdapter adapter, View view) {
            // -1 is RecyclerView.NO_POSITION, which is returned while the row is being removed or
            // is not yet laid out; such clicks are dropped.
            if (holder.getAdapterPosition() == -1) {
                return;
            }
            CategoryClickListener listener = adapter.getListener();
            int adapterPosition = holder.getAdapterPosition();
            CategoryItem categoryItem = (CategoryItem) adapter.getItem(holder.getAdapterPosition());
            listener.onResult(adapterPosition, categoryItem);
        }

        public final void bind(CategoryItem item) {
            // The percent is rounded half-even to one decimal before formatting, so 12.35 becomes
            // 12.4 and shows as "12.4 %", while 50.0 shows as "50 %" because zero fraction digits
            // are allowed.
            this.binding.circleView.setCenterText(CategoryAdapter.this.getPercentFormat().format(item.getPercent().setScale(1, RoundingMode.HALF_EVEN)) + " %");
            this.binding.circleView.setStartColor(CategoryAdapter.this.colors[getAdapterPosition() % CategoryAdapter.this.colors.length][0]);
            this.binding.circleView.setEndColor(CategoryAdapter.this.colors[getAdapterPosition() % CategoryAdapter.this.colors.length][1]);
            // The amount is rounded half-even to two decimals, so 1234567.891 shows as "1 234
            // 567.89" and 100.50 shows as "100.5".
            this.binding.titleView.setText(CategoryAdapter.this.getAmountFormat().format(item.getAmount().setScale(2, RoundingMode.HALF_EVEN)));
            this.binding.subtitleView.setText(item.getTitle());
            CharSequence iconUrl = item.getIconUrl();
            // A null or empty URL makes the icon INVISIBLE (4), which keeps its space. Otherwise
            // the icon is set VISIBLE (0) again, which matters because a recycled holder may have
            // hidden it, and Glide loads the URL with DiskCacheStrategy.ALL.
            if (iconUrl == null || iconUrl.length() == 0) {
                this.binding.iconView.setVisibility(4);
            } else {
                this.binding.iconView.setVisibility(0);
                Glide.with(this.binding.iconView.getContext()).load(item.getIconUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.binding.iconView);
            }
        }
    }

    public CategoryAdapter(Context context, CategoryClickListener listener) {
        super(new CategoryDiffCallback());
        this.context = context;
        this.listener = listener;
        // The separators are forced to a space for grouping and a dot for decimals, so the text
        // looks the same whatever the device locale is.
        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
        decimalFormatSymbols.setGroupingSeparator(' ');
        decimalFormatSymbols.setDecimalSeparator('.');
        DecimalFormat decimalFormat = new DecimalFormat("#,###.#", decimalFormatSymbols);
        decimalFormat.setMaximumFractionDigits(1);
        decimalFormat.setMinimumFractionDigits(0);
        this.percentFormat = decimalFormat;
        DecimalFormat decimalFormat2 = new DecimalFormat("#,###.##", decimalFormatSymbols);
        decimalFormat2.setMaximumFractionDigits(2);
        decimalFormat2.setMinimumFractionDigits(0);
        this.amountFormat = decimalFormat2;
        this.colors = new int[][]{new int[]{ColorResources.getColor(context, ChartColors.gradient2Start), ColorResources.getColor(context, ChartColors.gradient2End)}, new int[]{ColorResources.getColor(context, ChartColors.gradient4Start), ColorResources.getColor(context, ChartColors.gradient4End)}, new int[]{ColorResources.getColor(context, ChartColors.gradient7Start), ColorResources.getColor(context, ChartColors.gradient7End)}, new int[]{ColorResources.getColor(context, ChartColors.gradient3Start), ColorResources.getColor(context, ChartColors.gradient3End)}, new int[]{ColorResources.getColor(context, ChartColors.gradient1Start), ColorResources.getColor(context, ChartColors.gradient1End)}, new int[]{ColorResources.getColor(context, ChartColors.gradient6Start), ColorResources.getColor(context, ChartColors.gradient6End)}, new int[]{ColorResources.getColor(context, ChartColors.gradient5Start), ColorResources.getColor(context, ChartColors.gradient5End)}, new int[]{ColorResources.getColor(context, ChartColors.gradient6Start), ColorResources.getColor(context, ChartColors.gradient6End)}, new int[]{ColorResources.getColor(context, ChartColors.gradient5Start), ColorResources.getColor(context, ChartColors.gradient5End)}};
    }

    public final DecimalFormat getAmountFormat() {
        return this.amountFormat;
    }

    public final CategoryClickListener getListener() {
        return this.listener;
    }

    public final DecimalFormat getPercentFormat() {
        return this.percentFormat;
    }

    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        Object item = getItem(position);
        holder.bind((CategoryItem) item);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this generic form; the cast holds because onCreateViewHolder only
        // returns CategoryViewHolder.
        onBindViewHolder((CategoryViewHolder) holder, position);
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself.
        StatusItemBinding statusItemBindingInflate = StatusItemBinding.inflate(LayoutInflater.from(this.context), parent, false);
        return new CategoryViewHolder(statusItemBindingInflate);
    }
}
