package uz.click.evo.ui.stories.fromnotification

import kotlin.jvm.internal.FunctionReferenceImpl

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.click.evo.databinding.FragmentDetailsPromoNewsBinding

/**
 * Wraps the binding's static inflate as a three-argument function, so it can be passed to the base
 * fragment. Calling invoke only forwards to inflate.
 */
internal object BindingInflater : FunctionReferenceImpl(3, FragmentDetailsPromoNewsBinding::class.java, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Luz/click/evo/databinding/FragmentDetailsPromoNewsBinding;", 0), Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDetailsPromoNewsBinding> {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDetailsPromoNewsBinding {
        return FragmentDetailsPromoNewsBinding.inflate(inflater, parent, attachToParent)
    }

    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDetailsPromoNewsBinding = inflate(inflater, parent, attachToParent)
}
