/*
 * InstallIn adds this entry point to the fragment-scoped Hilt component, so that component can be
 * cast to it and handed a PickAddCardTypeDialog to inject.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.dialog

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects PickAddCardTypeDialog through this entry point.
 */
@OriginatingElement(topLevelClass = PickAddCardTypeDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface PickAddCardTypeDialog_GeneratedInjector {
    /**
     * Sets the dialog's injected members from the fragment component's bindings.
     */
    fun injectPickAddCardTypeDialog(dialog: PickAddCardTypeDialog)
}
