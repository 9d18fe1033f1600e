/*
 * InstallIn adds this entry point to the fragment-scoped Hilt component, so that component can be
 * cast to it and given a LockVirtualVisaDialog.
 */
package uz.click.evo.ui.mycards.visa.dialog

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects LockVirtualVisaDialog through this entry point.
 */
@OriginatingElement(topLevelClass = LockVirtualVisaDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface LockVirtualVisaDialog_GeneratedInjector {
    /**
     * Sets the dialog's injected members from the fragment component's bindings.
     */
    fun injectLockVirtualVisaDialog(dialog: LockVirtualVisaDialog)
}
