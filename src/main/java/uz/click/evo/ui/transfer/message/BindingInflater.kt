/*
 * Supplies a function that turns a LayoutInflater into the transfer message screen's view binding,
 * for use wherever a one-argument inflate callback is expected.
 */
package uz.click.evo.ui.transfer.message

import kotlin.jvm.internal.FunctionReferenceImpl

import android.view.LayoutInflater
import uz.myid.android.sdk.ActivityTransferMessageBinding

class BindingInflater : FunctionReferenceImpl(1, ActivityTransferMessageBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;)Luz/click/evo/databinding/ActivityTransferMessageBinding;", 0), Function1<LayoutInflater, ActivityTransferMessageBinding> {

    override fun invoke(inflater: LayoutInflater): ActivityTransferMessageBinding {
        return ActivityTransferMessageBinding.inflate(inflater)
    }

    companion object {
        /**
         * One shared instance serves every caller, since the reference holds no state.
         */
        @JvmField
        val INSTANCE = BindingInflater()
    }
}
