/*
 * Supplies DialogSelectMainCardBinding.inflate as a function value to the dialog's base class,
 * passing all three arguments through unchanged.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.myid.android.sdk.DialogSelectMainCardBinding

object SelectMainDefaultCardDialogInflater : (LayoutInflater, ViewGroup?, Boolean) -> DialogSelectMainCardBinding {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup?, p3: Boolean): DialogSelectMainCardBinding {
        return DialogSelectMainCardBinding.inflate(p1, p2, p3)
    }
}
