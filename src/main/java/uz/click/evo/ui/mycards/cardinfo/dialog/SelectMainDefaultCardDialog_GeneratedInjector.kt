/*
 * InstallIn adds this entry point to the fragment-scoped Hilt component, so that component can be
 * cast to it and handed a SelectMainDefaultCardDialog to inject.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects SelectMainDefaultCardDialog through this entry point.
 */
@OriginatingElement(topLevelClass = SelectMainDefaultCardDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface SelectMainDefaultCardDialog_GeneratedInjector {
    /**
     * Sets the dialog's injected members from the fragment component's bindings.
     */
    fun injectSelectMainDefaultCardDialog(dialog: SelectMainDefaultCardDialog)
}
