/*
 * Stores InvoiceItem lists as Gson JSON text and rebuilds them from that text.
 */
package uz.click.evo.data.local.convertors

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uz.click.evo.data.remote.response.invoice.InvoiceItem

class InvoiceListConvertor {
    fun listToString(list: List<InvoiceItem>?): String? = Gson().toJson(list)

    fun fromString(string: String?): List<InvoiceItem>? {
        // The TypeToken subclass keeps the InvoiceItem element type that erasure would otherwise
        // drop.
        val listType = object : TypeToken<List<InvoiceItem>>() {}.type
        return Gson().fromJson(string, listType)
    }
}
