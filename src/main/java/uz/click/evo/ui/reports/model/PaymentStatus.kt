/*
 * Three states, used as the status of each ReportItem.
 */
package uz.click.evo.ui.reports.model

enum class PaymentStatus{
    SUCCESS,FAILED,WAITING
}
