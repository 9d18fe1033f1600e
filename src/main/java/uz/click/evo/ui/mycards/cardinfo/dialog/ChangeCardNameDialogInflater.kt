package uz.click.evo.ui.mycards.cardinfo.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.myid.android.sdk.DialogBottomSheetChangeCardNameBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Handed to the dialog base class to build the binding; invoke passes all three arguments to the
 * generated inflate.
 */
object ChangeCardNameDialogInflater : FunctionReferenceImpl(
    3, DialogBottomSheetChangeCardNameBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Luz/click/evo/databinding/DialogBottomSheetChangeCardNameBinding;", 0
), Function3<LayoutInflater, ViewGroup, Boolean, DialogBottomSheetChangeCardNameBinding> {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): DialogBottomSheetChangeCardNameBinding {
        return DialogBottomSheetChangeCardNameBinding.inflate(p1, p2, p3)
    }
}
