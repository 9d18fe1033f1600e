/*
 * Callback interface that receives a SuccessAlertDialog once an alert produces its result.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.cardapplication.order_card.SuccessAlertDialog;

public interface AlertResultListener {
    void onAlertResult(SuccessAlertDialog alertDialog);
}
