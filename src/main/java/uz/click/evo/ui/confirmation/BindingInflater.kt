/*
 * A single shared function object that inflates FragmentPaymentConfirmationBinding from a
 * LayoutInflater, an optional parent and an attach flag, so it can be passed wherever a
 * three-argument inflate function is expected.
 */
package uz.click.evo.ui.confirmation

import kotlin.jvm.internal.FunctionReferenceImpl

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.myid.android.sdk.FragmentPaymentConfirmationBinding

object BindingInflater : FunctionReferenceImpl(
    3, FragmentPaymentConfirmationBinding::class.java, "inflate",
    "inflate(Landroid/view/LayoutInflater;" +
            "Landroid/view/ViewGroup;Z)Luz/click/evo/databinding/" +
            "FragmentPaymentConfirmationBinding;", 0
), Function3<LayoutInflater, ViewGroup?, Boolean, Any?> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): FragmentPaymentConfirmationBinding {
        // The third argument decides whether the inflated root is attached to p2; a null p2 leaves
        // it unattached.
        return FragmentPaymentConfirmationBinding.inflate(p1, p2, p3)
    }
}
