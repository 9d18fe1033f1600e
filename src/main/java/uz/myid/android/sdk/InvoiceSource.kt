package uz.myid.android.sdk

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withContext
import uz.click.evo.data.local.entity.Invoice
import uz.click.evo.data.repository.InvoiceRepository
import uz.click.evo.data.repository.InvoiceRepositoryImpl

/** The invoices as the notifications screen reads them: fetched from the server, observed. */
interface InvoiceSource {
    fun observeInvoices(): Flow<List<Invoice>>

    suspend fun fetchInvoices(): List<Invoice>
}

/**
 * Over the app's InvoiceRepository: the stored table is read first, a fetch replaces it; a fetch
 * the server fails keeps the stored list.
 */
class InvoiceSourceImpl(
    private val repository: InvoiceRepository = InvoiceRepositoryImpl()
) : InvoiceSource {
    private val invoices = MutableStateFlow<List<Invoice>?>(null)

    override fun observeInvoices(): Flow<List<Invoice>> = invoices.filterNotNull()

    override suspend fun fetchInvoices(): List<Invoice> = withContext(Dispatchers.IO) {
        if (invoices.value == null) invoices.value = repository.getInvoiceListLocal()
        runCatching { repository.getInvoiceList().blockingGet() }
            .getOrElse { invoices.value.orEmpty() }
            .also { invoices.value = it }
    }
}
