package uz.click.evo.ui.invoice

import uz.myid.android.sdk.BaseActivity2

import android.os.Bundle
import uz.myid.android.sdk.*

class InvoiceListActivity : BaseActivity2<InvoiceListBinding>(InvoiceListBinding::inflate) {

    override fun onCreated(savedInstanceState: Bundle?) {
        setupStatusBar(R.color.c_F4F6F9)
        // Adds the invoice list on every creation, tagged with its class name.
        FragmentUtils.addFragment(
            this,
            R.id.container,
            InvoiceListFragment(),
            InvoiceListFragment::class.java.name
        )

        // Goes through the dispatcher so any registered back callbacks run before the activity
        // closes.
        binding.icBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvToolbarTitle.text = getString(R.string.invoices)
    }
}
