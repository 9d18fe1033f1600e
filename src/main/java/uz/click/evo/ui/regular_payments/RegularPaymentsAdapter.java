/*
 * Shows regular payments as RecyclerView rows. submitList replaces the adapter's item list and
 * redraws it, onCreateViewHolder inflates a row binding, and onBindViewHolder passes the item at
 * that position to PaymentViewHolder.bind. Each bind picks the row icon, trims the texts, formats
 * a positive amount with the shared amountFormat, and toggles the currency and maintenance badge.
 * The list of bundled service icons is read from assets on the first bind and kept on the adapter
 * for all later rows. A row click looks up its item by the current adapter position and hands it
 * to the ItemClickListener.
 */
package uz.click.evo.ui.regular_payments;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.app.basemodule.extensions.ViewExt;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import kotlin.text.StringsKt;

import uz.click.evo.data.local.dto.regular_payment.RegularPaymentDto;
import uz.myid.android.sdk.ItemRegularPaymentBinding;

public final class RegularPaymentsAdapter extends RecyclerView.Adapter {
    public final ItemClickListener listener;
    /**
     * Built once and shared by all rows: space grouping, a point as the decimal mark and zero to
     * two fraction digits, so 1234567.5 prints as "1 234 567.5" and 1500 as "1 500".
     */
    public final DecimalFormat amountFormat;
    /**
     * Backing list for the rows. submitList clears and refills it in place, and click handling
     * reads it by position.
     */
    public final List items;
    // Icon file names bundled under assets/service, read on the first bind
    public String[] serviceAssets;

    public RegularPaymentsAdapter(ItemClickListener listener) {
        this.listener = listener;
        // Starts from the default locale's symbols, but both separators are then fixed, so the
        // grouping and decimal marks do not vary by locale.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
        symbols.setGroupingSeparator(' ');
        symbols.setDecimalSeparator('.');
        DecimalFormat format = new DecimalFormat("#,###.##", symbols);
        format.setMaximumFractionDigits(2);
        format.setMinimumFractionDigits(0);
        this.amountFormat = format;
        this.items = new ArrayList();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final DecimalFormat getAmountFormat() {
        return this.amountFormat;
    }

    public void bindItem(PaymentViewHolder viewHolder, int position) {
        viewHolder.bind((RegularPaymentDto) this.items.get(position));
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ItemRegularPaymentBinding binding = ItemRegularPaymentBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new PaymentViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PaymentViewHolder) holder, position);
    }

    /**
     * Copies the given elements into the existing list instead of keeping the caller's list, then
     * redraws every row because no diff is computed.
     */
    public final void submitList(List list) {
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }



    public interface ItemClickListener {
        void onItemClick(RegularPaymentDto regularPaymentDto);
    }

    /**
     * Holds one inflated row. Its click listener is set once at creation and finds the item at
     * click time, so rebinding to another item needs no new listener.
     */
    public final class PaymentViewHolder extends RecyclerView.ViewHolder {
        public final ItemRegularPaymentBinding binding;

        public PaymentViewHolder(ItemRegularPaymentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(view -> handleClick(this, RegularPaymentsAdapter.this, view));
        }

        public static void handleClick(PaymentViewHolder holder, RegularPaymentsAdapter adapter, View view) {
            // The position is NO_POSITION while the holder has none, for example during removal. The size
            // check covers a click that lands after the list has shrunk but before the layout has
            // caught up.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && adapter.items.size() > holder.getAdapterPosition()) {
                adapter.listener.onItemClick((RegularPaymentDto) adapter.items.get(holder.getAdapterPosition()));
            }
        }



        public final void bind(RegularPaymentDto item) {
            try {
                ItemRegularPaymentBinding binding = this.binding;
                RegularPaymentsAdapter adapter = RegularPaymentsAdapter.this;
                // Icon choice: the last path segment of the image URI, with ".png" replaced by
                // ".webp", is looked up in the bundled list. A segment "abc.png" loads the asset
                // service/abc.webp if that file is listed, and otherwise the remote image is
                // loaded. A URI with no path segment gives a null code, which takes the remote
                // route.
                Uri uri = Uri.parse(item.getImage());
                String code = uri.getLastPathSegment();
                if (code != null) {
                    code = code.replace(".png", ".webp");
                } else {
                    code = null;
                }
                // Read once and cached on the adapter, so the asset listing runs on the first bind
                // only and not for every row. An IOException from it is the one caught below.
                if (adapter.serviceAssets == null) {
                    adapter.serviceAssets = binding.getRoot().getContext().getResources().getAssets().list("service");
                }
                String[] serviceAssets = adapter.serviceAssets;
                // Prefer a bundled .webp icon named like the remote image
                if (serviceAssets != null && java.util.Arrays.asList(serviceAssets).contains(code)) {
                    com.bumptech.glide.Glide.with(binding.getRoot().getContext()).load(Uri.parse("file:///android_asset/service/" + code)).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.image);
                } else {
                    com.bumptech.glide.Glide.with(binding.getRoot().getContext()).load(item.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.image);
                }
                binding.serviceNameText.setText(StringsKt.trim(item.getServiceName()).toString());
                binding.nameText.setText(StringsKt.trim(item.getName()).toString());
                // Only amounts above zero are shown. Zero and negative amounts clear the text and
                // hide the currency instead of showing it.
                if (item.getAmount().compareTo(BigDecimal.ZERO) > 0) {
                    // Rounds to two places, half-even, before formatting: 10.005 becomes 10.00 and
                    // prints "10", while 10.015 becomes 10.02 and prints "10.02".
                    binding.amountText.setText(adapter.getAmountFormat().format(item.getAmount().setScale(2, RoundingMode.HALF_EVEN)));
                    ViewExt.show(binding.amountCurrency);
                } else {
                    binding.amountText.setText("");
                    ViewExt.hide(binding.amountCurrency);
                }
                // Holders are reused, so the badge is set one way or the other on every bind. The
                // return only skips the hide call.
                if (item.getMaintenance()) {
                    ViewExt.show(binding.maintenanceBadge);
                    return;
                }
                ViewExt.hide(binding.maintenanceBadge);
            } catch (IOException e) {
                throw rethrowUnchecked(e);
            }
        }

        // Rethrows a checked exception without declaring it, as Kotlin code does
        private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast is unchecked and erased, so the original exception is thrown as it is. The
            // method never returns; the RuntimeException return type only lets callers write
            // throw.
            throw (T) thrown;
        }
    }
}
