/*
 * Turns the string map of a push message into a notification model chosen by its action key. The
 * action value is resolved to a NotificationActions constant. Each case reads only the keys it
 * needs and, for most string fields, replaces a missing value with an empty string. Actions that
 * are unknown, have no case here or fail the home id parse give null.
 */
package uz.myid.android.sdk;

import java.math.BigDecimal;
import java.util.Map;

import kotlin.text.StringsKt;
import uz.click.evo.core.fcm.model.*;

public final class PushMessageParser {
    public static final PushMessageParser INSTANCE = new PushMessageParser();
    
    public final Object parseAction(Map<String, String> data) {
        NotificationActions action = NotificationActions.Companion.getNotificationAction(data.get("action"));
        // This check has to come before the switch, because switching on a null enum throws
        // NullPointerException.
        if (action == null) {
            return null;
        }
        switch (action) {
            case TRANSFER_INVOICE: {
                // A missing chat_id or message_id becomes an empty string rather than null; the
                // other chat-based cases repeat this.
                String chatId = data.get("chat_id");
                String messageId = data.get("message_id");
                return new TransferInvoiceNotify(chatId == null ? "" : chatId, messageId == null ? "" : messageId);
            }
            case TRANSFER_REQUEST: {
                String chatId = data.get("chat_id");
                String messageId = data.get("message_id");
                return new TransferRequestNotify(chatId == null ? "" : chatId, messageId == null ? "" : messageId);
            }
            case TRANSFER: {
                String chatId = data.get("chat_id");
                String messageId = data.get("message_id");
                return new TransferNotify(chatId == null ? "" : chatId, messageId == null ? "" : messageId);
            }
            // CASHBACK reads no keys from the map.
            case CASHBACK:
                return new CashbackNotify();
            case MESSAGE_EDIT: {
                String chatId = data.get("chat_id");
                String messageId = data.get("message_id");
                return new MessageEditNotify(chatId == null ? "" : chatId, messageId == null ? "" : messageId);
            }
            case STATUS_UPDATE: {
                String chatId = data.get("chat_id");
                String messageId = data.get("message_id");
                // Status updates also carry payment_status and payment_status_note, each
                // defaulting to an empty string.
                String status = data.get("payment_status");
                String note = data.get("payment_status_note");
                return new StatusUpdateNotify(chatId == null ? "" : chatId, messageId == null ? "" : messageId,
                        status == null ? "" : status, note == null ? "" : note);
            }
            case TRANSFER_INVOICE_REJECT: {
                String chatId = data.get("chat_id");
                String messageId = data.get("message_id");
                String status = data.get("payment_status");
                String note = data.get("payment_status_note");
                return new TransferInvoiceReject(chatId == null ? "" : chatId, messageId == null ? "" : messageId,
                        status == null ? "" : status, note == null ? "" : note);
            }
            case INVOICE_REJECT: {
                // The invoice cases are keyed by invoice_id instead of chat and message ids.
                String invoiceId = data.get("invoice_id");
                String status = data.get("payment_status");
                String note = data.get("payment_status_note");
                return new InvoiceReject(invoiceId == null ? "" : invoiceId, status == null ? "" : status,
                        note == null ? "" : note);
            }
            case INVOICE_NEW: {
                String invoiceId = data.get("invoice_id");
                return new InvoiceNewRequest(invoiceId == null ? "" : invoiceId);
            }
            case NEWS: {
                String newsId = data.get("news_id");
                return new NewsNotify(newsId == null ? "" : newsId);
            }
            case HUMO_CONTACTLESS_DATA: {
                // The text for this case comes from the rnsMsg key.
                String message = data.get("rnsMsg");
                return new TextNotify(message == null ? "" : message);
            }
            case CLICK_PASS: {
                String amount = data.get("amount");
                // A missing amount becomes "0.0", giving BigDecimal 0.0. A present but non-numeric
                // amount makes the BigDecimal constructor throw NumberFormatException out of
                // parseAction.
                String amountText = amount == null ? "0.0" : amount;
                String paymentId = data.get("payment_id");
                String status = data.get("payment_status");
                String note = data.get("payment_status_note");
                // payment_id becomes a Long only if it parses: "42" gives 42, while "abc" or a
                // missing key gives null. service_name and image are passed through as read and
                // can be null.
                return new ClickPassEvent(paymentId != null ? StringsKt.toLongOrNull(paymentId) : null,
                        status == null ? "" : status, note == null ? "" : note, new BigDecimal(amountText),
                        data.get("service_name"), data.get("image"));
            }
            case MY_HOME_ACCESS_REMOVED:
                try {
                    String homeId = data.get("home_id");
                    // A missing home_id becomes -1. A non-numeric id makes Long.parseLong throw,
                    // and the catch turns that into a null result.
                    String homeIdText = homeId == null ? "-1" : homeId;
                    return new HomeAccessRemovedNotify(Long.parseLong(homeIdText));
                } catch (Exception e) {
                    return null;
                }
            // Any action without its own case also yields null.
            default:
                return null;
        }
    }
}
