/*
 * Adapts ItemDocumentTypeBinding.inflate to a three-argument function, so BaseFragment can receive
 * it as the way DocumentFragment creates its view binding.
 */
package uz.click.evo.ui.identification.identificationdata.passport

import android.view.LayoutInflater
import android.view.ViewGroup
import uz.myid.android.sdk.ItemDocumentTypeBinding

object DocumentBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemDocumentTypeBinding> {
    override fun invoke(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): ItemDocumentTypeBinding {
        return ItemDocumentTypeBinding.inflate(layoutInflater, parent, attachToParent)
    }
}
