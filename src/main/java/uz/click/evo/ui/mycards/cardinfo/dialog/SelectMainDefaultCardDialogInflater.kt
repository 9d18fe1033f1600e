package uz.click.evo.ui.mycards.cardinfo.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.myid.android.sdk.DialogSelectMainCardBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Handed to the dialog base class to build the binding; invoke passes the three arguments straight
 * to the generated inflate.
 */
object SelectMainDefaultCardDialogInflater : FunctionReferenceImpl(
    3, DialogSelectMainCardBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Luz/click/evo/databinding/DialogSelectMainCardBinding;", 0
), Function3<LayoutInflater, ViewGroup, Boolean, DialogSelectMainCardBinding> {

    override fun invoke(p1: LayoutInflater, p2: ViewGroup, p3: Boolean): DialogSelectMainCardBinding {
        return DialogSelectMainCardBinding.inflate(p1, p2, p3)
    }
}
