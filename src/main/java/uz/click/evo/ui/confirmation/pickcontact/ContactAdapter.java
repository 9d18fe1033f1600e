/*
 * Shows a list of Contact rows in a RecyclerView and reports taps to the OnContactClickListener
 * given at construction. setItems swaps in a new list and forces a full rebind. onCreateViewHolder
 * inflates one ItemContactBinding per row, and the bridging onBindViewHolder casts the holder and
 * fills avatar, name and phone. Each holder's click handler looks up the contact at its current
 * adapter position.
 */
package uz.click.evo.ui.confirmation.pickcontact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uz.click.evo.data.local.entity.Contact;
import kotlin.collections.CollectionsKt;
import uz.myid.android.sdk.ItemContactBinding;
import uz.myid.android.sdk.ResourceIds18;

public final class ContactAdapter extends RecyclerView.Adapter {
    public final OnContactClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 before the first setItems; entries are cast to
     * Contact when read.
     */
    public List items = CollectionsKt.emptyList();

    public final class ContactViewHolder extends RecyclerView.ViewHolder {
        public final ItemContactBinding binding;

        public ContactViewHolder(ItemContactBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The position is read at click time, not captured at bind time, so a tap after rows
            // have moved still maps to the current item.
            this.itemView.setOnClickListener(view -> onItemClick(this, ContactAdapter.this, view));
        }

        public static void onItemClick(ContactViewHolder holder, ContactAdapter adapter, View view) {
            // NO_POSITION means the holder is no longer bound to a position
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.getListener().onContactClick((Contact) adapter.getItems().get(holder.getAdapterPosition()));
        }

        public final ItemContactBinding getBinding() {
            return this.binding;
        }
    }

    public interface OnContactClickListener {
        void onContactClick(Contact contact);
    }

    public ContactAdapter(OnContactClickListener listener) {
        this.listener = listener;
    }

    public final OnContactClickListener getListener() {
        return this.listener;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final List getItems() {
        return this.items;
    }

    public final void setItems(List contacts) {
        // The passed list itself is kept, and notifyDataSetChanged rebinds every visible row
        // because no diff is computed.
        this.items = contacts;
        notifyDataSetChanged();
    }

    public void onBindViewHolder(ContactViewHolder contactViewHolder, int position) {
        Contact contact = (Contact) this.items.get(position);
        contactViewHolder.getBinding().avatarView.setAvatar(contact.getName(), contact.getImgUri(), ResourceIds18.contactPlaceholder);
        contactViewHolder.getBinding().nameView.setText(contact.getName());
        // The stored number is appended to a fixed prefix, so a mobile number of 12345 shows as
        // +99812345.
        contactViewHolder.getBinding().phoneView.setText("+998" + contact.getMobileNumber());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ContactViewHolder) holder, position);
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; viewType is ignored
        // since there is a single row layout.
        ItemContactBinding binding = ItemContactBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ContactViewHolder(binding);
    }
}
