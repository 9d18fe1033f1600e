/*
 * Adapts DialogBottomSheetChangeCardNameBinding.inflate to a function value, forwarding inflater,
 * parent and attach flag unchanged, for the dialog's base class.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.myid.android.sdk.DialogBottomSheetChangeCardNameBinding

object ChangeCardNameDialogInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogBottomSheetChangeCardNameBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): DialogBottomSheetChangeCardNameBinding {
        return DialogBottomSheetChangeCardNameBinding.inflate(p1, p2, p3)
    }
}
