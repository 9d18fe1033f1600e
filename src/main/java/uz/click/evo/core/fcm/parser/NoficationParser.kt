/*
 * Turns the string map of a push message into one typed notification object, chosen by its
 * "action" entry. The action string is resolved through NotificationActions first. Each known
 * action then copies the keys it needs into its own model, so a caller can branch on the runtime
 * type of the result. The return type is Any?, and it is null when no branch matches.
 */
package uz.click.evo.core.fcm.parser

import uz.click.evo.core.fcm.model.CashbackNotify
import uz.click.evo.core.fcm.model.InvoiceNewRequest
import uz.click.evo.core.fcm.model.InvoiceReject
import uz.click.evo.core.fcm.model.MessageEditNotify
import uz.click.evo.core.fcm.model.NewsNotify
import uz.click.evo.core.fcm.model.NotificationActions
import uz.click.evo.core.fcm.model.StatusUpdateNotify
import uz.click.evo.core.fcm.model.TransferInvoiceNotify
import uz.click.evo.core.fcm.model.TransferInvoiceReject
import uz.click.evo.core.fcm.model.TransferNotify
import uz.click.evo.core.fcm.model.TransferRequestNotify

object NoficationParser{
    /**
     * Every absent key becomes "", so the models never receive null fields. For example, a
     * STATUS_UPDATE map holding only chat_id yields StatusUpdateNotify(that chat_id, "", "", "").
     */
    fun parseNotfication(data: Map<String, String>): Any?{
        when(NotificationActions.getNotificationAction(data["action"])){
            NotificationActions.TRANSFER_INVOICE -> {
                return TransferInvoiceNotify(
                    data["chat_id"] ?: "",
                    data["message_id"] ?: ""
                )
            }
            NotificationActions.TRANSFER_REQUEST -> {
                return TransferRequestNotify(
                    data["chat_id"] ?: "",
                    data["message_id"] ?: ""
                )
            }
            NotificationActions.TRANSFER -> {
                return TransferNotify(
                    data["chat_id"] ?: "",
                    data["message_id"] ?: ""
                )
            }
            // CASHBACK carries no fields, and every entry of the map except action is ignored.
            NotificationActions.CASHBACK -> {
                return CashbackNotify()
            }
            NotificationActions.MESSAGE_EDIT -> {
                return MessageEditNotify(
                    data["chat_id"] ?: "",
                    data["message_id"] ?: ""
                )
            }
            NotificationActions.STATUS_UPDATE -> {
                return StatusUpdateNotify(
                    data["chat_id"] ?: "",
                    data["message_id"] ?: "",
                    data["payment_status"] ?: "",
                    data["payment_status_note"] ?: ""
                )
            }

            // This branch reads the same four keys as STATUS_UPDATE in the same order, but it
            // builds a distinct type so callers can tell the two apart.
            NotificationActions.TRANSFER_INVOICE_REJECT -> {
                return TransferInvoiceReject(
                    data["chat_id"] ?: "",
                    data["message_id"] ?: "",
                    data["payment_status"] ?: "",
                    data["payment_status_note"] ?: ""
                )
            }
            // The invoice variants key on invoice_id instead of chat_id and message_id.
            NotificationActions.INVOICE_REJECT -> {
                return InvoiceReject(
                    data["invoice_id"] ?: "",
                    data["payment_status"] ?: "",
                    data["payment_status_note"] ?: ""
                )
            }
            NotificationActions.INVOICE_NEW ->{
                return InvoiceNewRequest(
                    data["invoice_id"] ?: ""
                )
            }
            // NEWS reads only news_id.
            NotificationActions.NEWS ->{
                return NewsNotify(
                    data["news_id"] ?: ""
                )
            }
            else ->{}
        }
        // Reached only through the else branch, since every matched branch returns. An action that
        // resolves to nothing listed above gives null.
        return null
    }
}
