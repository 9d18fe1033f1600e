/*
 * Holds one ticket's number, timestamp and its list of key-value entries.
 */
package uz.click.evo.ui.reports.tashtrans.model

import uz.click.evo.data.remote.response.report.KeyValueHistoryItem

data class Ticket(
    val ticketNumber: String,
    val date: Long,
    val data: List<KeyValueHistoryItem>
)
