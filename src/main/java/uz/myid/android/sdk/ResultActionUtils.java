/*
 * Maps a result-screen ActionType to its analytics name and to an optional button id. It also
 * rebuilds a list of operation buttons so that the entries of one action type carry a new loading
 * flag. A null actionType makes either switch throw a NullPointerException before any case is
 * matched.
 */
package uz.myid.android.sdk;

import java.util.ArrayList;
import java.util.Collection;


public abstract class ResultActionUtils {

    public static final String actionToAnalyticsName(ActionType actionType) {
        // Some names are shared: REPORT and HISTORY_SERVICE both give "monitoring", and FAVORITE
        // and FAVORITE_ADDED both give "favorites".
        switch (actionType) {
            case REPORT:
                return "monitoring";
            case REPEAT:
                return "repeat";
            case REPEAT_TRANSFER:
                return "repeat_payment";
            case SUPPORT:
                return "support";
            case SAVE:
                return "save";
            case FAVORITE:
            case FAVORITE_ADDED:
                return "favorites";
            case MY_HOME:
                return "myhome";
            case AUTO_PAY:
                return "autopayments";
            case FISCAL:
                return "fiscal";
            case CHECK_PAYMENT:
                return "check";
            case OPEN_WEB_TICKET:
                return "openticket";
            case TRANSFER_DETAILS:
                return "transfer_details";
            case PAYMENT_DETAILS:
                return "details";
            case PRINT_TICKET:
                return "print";
            case PRINT_AVIA_TICKET:
                return "aviaticket";
            case OPEN_WALLET:
                return "wallet";
            case HISTORY_SERVICE:
                return "monitoring";
            case CANCEL:
                return "cancel";
            case SHARE:
                return "share";
            // Any value not listed calls Unreachable.fail(). If that call returns, the method
            // returns null.
            default:
                Unreachable.fail();
                return null;
        }
    }

    /**
     * Only REPEAT, REPEAT_TRANSFER, FAVORITE and FAVORITE_ADDED have a button id, and the two
     * repeat types share one. Every other type, handled by the default branch, gives null.
     */
    public static final String actionToButtonId(ActionType actionType) {
        switch (actionType) {
            case REPEAT:
            case REPEAT_TRANSFER:
                return "payment_result_repeat_button";
            case FAVORITE:
                return "payment_result_add_to_favorites_button";
            case FAVORITE_ADDED:
                return "payment_result_added_to_favorites_label";
            default:
                return null;
        }
    }

    /**
     * Builds a new list of the same size and order. Items whose button type equals actionType are
     * replaced by copies carrying isLoading, and the rest are kept as they are.
     */
    public static final kotlinx.collections.immutable.ImmutableList<OperationButtonItem> updateItemsWithAction(kotlinx.collections.immutable.ImmutableList<OperationButtonItem> itemList, boolean isLoading, ActionType actionType) {
        // The list is sized to the input up front, because the output always has exactly the same
        // number of items.
        Collection<OperationButtonItem> updatedItems = new ArrayList<>(itemList.size());
        for (OperationButtonItem operationButtonItem : itemList) {
            // The match uses ==, so several items of the same type are all updated. For example,
            // with two REPEAT items and one SAVE item, a call with REPEAT and true gives two
            // copies with loading set and the SAVE item unchanged.
            if (operationButtonItem.getButtonType() == actionType) {
                operationButtonItem = operationButtonItem.copy(operationButtonItem.getButtonType(), isLoading, operationButtonItem.getInnerItems());
            }
            updatedItems.add(operationButtonItem);
        }
        return kotlinx.collections.immutable.ExtensionsKt.toImmutableList(updatedItems);
    }
}
