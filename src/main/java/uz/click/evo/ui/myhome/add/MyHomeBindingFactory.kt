/*
 * Serves as the binding factory for the base activity, inflating ActivityMyHomeBinding from the
 * inflater it is given.
 */
package uz.click.evo.ui.myhome.add

import android.view.LayoutInflater
import uz.myid.android.sdk.ActivityMyHomeBinding

object MyHomeBindingFactory : Function1<LayoutInflater, ActivityMyHomeBinding> {
    fun inflateBinding(inflater: LayoutInflater) = ActivityMyHomeBinding.inflate(inflater)

    override fun invoke(inflater: LayoutInflater): ActivityMyHomeBinding = inflateBinding(inflater)
}
