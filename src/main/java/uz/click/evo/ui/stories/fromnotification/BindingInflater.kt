/*
 * Wraps the generated binding's three-argument inflate as a Kotlin function object, which
 * PromoStoriesFragment passes to its base class constructor.
 */
package uz.click.evo.ui.stories.fromnotification

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.click.evo.databinding.FragmentDetailsPromoNewsBinding

internal object BindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentDetailsPromoNewsBinding> {
    fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDetailsPromoNewsBinding {
        return FragmentDetailsPromoNewsBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * Lets the object be called as a plain function, passing the arguments unchanged to inflate.
     */
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentDetailsPromoNewsBinding = inflate(inflater, parent, attachToParent)
}
