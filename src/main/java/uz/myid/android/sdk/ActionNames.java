/*
 * Maps each PaymentAction to the short string key for that action, with one switch branch per
 * constant. The keys do not always echo the constant names: DOWNLOAD_RECEIPT gives "check",
 * RETRY_PAYMENTS gives "repeat" and HISTORY_SERVICE gives "monitoring".
 */
package uz.myid.android.sdk;

import unnamed.Unreachable;

public abstract class ActionNames {
    public static final String toActionKey(PaymentAction action) {
        switch (action) {
            case ADD_MY_HOME: {
                return "myhome";
            }
            case OPEN_WEB_TICKET: {
                return "openticket";
            }
            case DOWNLOAD_TICKET: {
                return "downloadticket";
            }
            case ADD_FAVOURITES: {
                return "favorites";
            }
            case ADD_AUTO_PAYMENT: {
                return "autopayments";
            }
            case DOWNLOAD_RECEIPT: {
                return "check";
            }
            case FISCAL_RECEIPT: {
                return "fiscal";
            }
            case PRINT: {
                return "print";
            }
            case SAVE_PAYMENT: {
                return "save";
            }
            case CANCEL_PAYMENT: {
                return "cancel";
            }
            case RETRY_PAYMENTS: {
                return "repeat";
            }
            case SUPPORT: {
                return "support";
            }
            case HISTORY_SERVICE: {
                return "monitoring";
            }
            // Any constant without its own case reaches this branch. Unreachable.throwUnsupported
            // is called, and null is returned only if that call comes back normally.
            default: {
                Unreachable.throwUnsupported();
                return null;
            }
        }
    }
}
