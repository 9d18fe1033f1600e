/*
 * Hosts the invoice list screen by adding an InvoiceListFragment into the container view and
 * setting up the toolbar around it.
 */
package uz.click.evo.ui.invoice

import air.com.ssdsoftwaresolutions.clickuz.R
import android.os.Bundle
import uz.click.evo.databinding.InvoiceListBinding
import uz.myid.android.sdk.FragmentHelper

class InvoiceListActivity : Hilt_InvoiceListActivity<InvoiceListBinding>(InvoiceListBinding::inflate) {

    override fun initContent(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.c_F4F6F9)
        FragmentHelper.addFragment(
            this,
            R.id.container,
            InvoiceListFragment(),
            InvoiceListFragment::class.java.name
        )

        // Routes the back icon through the dispatcher, so registered back callbacks get this tap
        // the same way as a system back press.
        binding.icBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.tvToolbarTitle.text = getString(R.string.invoices)
    }
}
