/*
 * InstallIn adds this entry point to the fragment-scoped Hilt component, so that component can be
 * cast to it and handed a DetailVirtualVisaDialog.
 */
package uz.click.evo.ui.mycards.visa.dialog

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects DetailVirtualVisaDialog through this entry point.
 */
@OriginatingElement(topLevelClass = DetailVirtualVisaDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface DetailVirtualVisaDialog_GeneratedInjector {
    /**
     * Sets the dialog's injected members from the fragment component's bindings.
     */
    fun injectDetailVirtualVisaDialog(dialog: DetailVirtualVisaDialog)
}
