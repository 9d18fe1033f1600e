package uz.click.evo.ui.transfer.transfermycards

import uz.myid.android.sdk.BaseActivity2
import uz.myid.android.sdk.TransferUserAction

/** Reports a user action on the transfer between the user's own cards through the screen's tracker. */
fun BaseActivity2<*>.sendUserAction(action: TransferUserAction) {
    trackEvent(action)
}
