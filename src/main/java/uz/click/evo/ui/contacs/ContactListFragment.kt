/*
 * Shows the device's contacts in a scrolling list. init first builds the adapter and wires it into
 * the RecyclerView with start snapping. It then requests the contacts read permission, and only
 * when it is granted loads the contacts through ContactUtils and hands them to the adapter.
 */
package uz.click.evo.ui.contacs

import android.Manifest.permission.READ_CONTACTS
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.basemodule.extensions.mainThread
import com.tbruyelle.rxpermissions2.RxPermissions
import uz.click.evo.R
import uz.click.evo.core.base.BaseNavigationalFragment
import uz.click.evo.ui.contacs.adapter.ContactAdapter
import uz.click.evo.utils.ContactUtils
import uz.click.evo.utils.views.StartSnapHelper

class ContactListFragment : BaseNavigationalFragment() {
    lateinit var adapter: ContactAdapter
    @SuppressLint("CheckResult")
    override fun init(savedInstanceState: Bundle?) {
        adapter = ContactAdapter(object : ContactAdapter.ContactAdapterListener {
            override fun onItemClick(item: Contact) {

            }

        })
        with(requireView().findViewById<RecyclerView>(R.id.rvContacts)) {
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed because inside with(recyclerView) a plain adapter
            // refers to the RecyclerView's own property, so this line would assign it to itself.
            adapter = this@ContactListFragment.adapter
            StartSnapHelper().attachToRecyclerView(this)
        }
        // If permission is denied the callback does nothing, so the list stays empty.
        RxPermissions(this).request(READ_CONTACTS).mainThread().subscribe {
                if (it) {
                    val list = ContactUtils.getContacts(activity!!)
                    adapter.setItems(list)

                }
        }
    }

    override fun getCacheName(): String =""

    override fun getLayout(): Int = R.layout.activity_contacts

}
