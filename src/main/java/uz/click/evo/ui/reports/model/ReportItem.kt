/*
 * Mutable report entry; only image may be null, others required.
 */
package uz.click.evo.ui.reports.model

data class ReportItem (
    var amount: Float,
    var name: String,
    var date: Long,
    var status: PaymentStatus,
    var image: String?
){
}
