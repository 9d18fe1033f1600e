/*
 * Lists the notification action strings as enum constants, each storing its exact lowercase text
 * in action. getNotificationAction turns incoming text back into a constant by scanning entries in
 * declaration order.
 */
package uz.click.evo.core.fcm.model

enum class NotificationActions(val action: String) {
    TRANSFER_INVOICE("transfer_invoice"),
    TRANSFER_REQUEST("transfer_request"),
    TRANSFER("transfer"),
    CASHBACK("cashback"),
    MESSAGE_EDIT("message_edit"),
    STATUS_UPDATE("status_update"),
    TRANSFER_INVOICE_REJECT("transfer_invoice_reject"),
    INVOICE_REJECT("invoice_reject"),
    INVOICE_NEW("invoice_new"),
    NEWS("news"),
    PAYMENT("payment"),
    NEW_DEVICE("new_device"),
    BIG_CASHBACK("big_cashback"),
    PROFILE("profile"),
    IDENTIFICATION("identification"),
    DEBT("debt"),
    DEEP_LINK("deep_link"),
    MY_HOME_NOTIFICATION_PAYMENT("my_home_notification_payment"),
    HUMO_CONTACTLESS_DATA("humo_contactless_data"),
    CLICK_PASS("click_pass"),
    MY_HOME_ACCESS_REMOVED("my_home_access_removed");

    companion object {
        /**
         * Matching is exact and case-sensitive: "transfer" yields TRANSFER, while "Transfer", an
         * unknown string or null falls through to null.
         */
        fun getNotificationAction(action: String?): NotificationActions? {
            for (mAction in entries) {
                if (mAction.action == action) {
                    return mAction
                }
            }
            return null
        }
    }
}
