/*
 * Keeps the view model's contacts current on the dispatcher from u0_2.c(), storing a differing
 * emission and rebuilding the display items.
 */
package uz.click.evo.ui.transfer.history

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import uf.u0_2
import util.contactsChanged
import uz.click.evo.data.local.entity.Contact

internal class ContactsCollector(private val model: TransferHistoryViewModel) :
  FlowCollector<List<Contact>> {
  override suspend fun emit(value: List<Contact>) {
    withContext(u0_2.c()) {
      // When the lists are equal, no refresh runs, so repeated emissions do no work.
      if (
        contactsChanged(value, model.contacts)
      ) {
        model.contacts = value
        refreshDisplayItemsOf(model)
      }
    }
  }
}
