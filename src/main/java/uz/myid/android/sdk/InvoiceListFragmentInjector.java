package uz.myid.android.sdk;

import uz.click.evo.ui.invoice.InvoiceListFragment;

/** Implemented by the fragment component: fills InvoiceListFragment's @Inject fields (Hilt_InvoiceListFragment casts to it). */
public interface InvoiceListFragmentInjector {
    void injectInvoiceListFragment(InvoiceListFragment fragment);
}
