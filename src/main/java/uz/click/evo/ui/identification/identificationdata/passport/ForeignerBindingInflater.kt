/*
 * Wraps FragmentPassportPinflBinding.inflate as a three-argument function object.
 * ForeignerFragment passes it to its base class to build its binding from an inflater, a parent
 * and an attach flag.
 */
package uz.click.evo.ui.identification.identificationdata.passport

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.myid.android.sdk.FragmentPassportPinflBinding

object ForeignerBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentPassportPinflBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentPassportPinflBinding {
        return FragmentPassportPinflBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
