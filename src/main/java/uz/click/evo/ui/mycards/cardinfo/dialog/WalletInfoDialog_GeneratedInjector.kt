/*
 * InstallIn adds this entry point to the fragment-scoped Hilt component, so that component can be
 * cast to it for a WalletInfoDialog.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects WalletInfoDialog through this entry point.
 */
@OriginatingElement(topLevelClass = WalletInfoDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface WalletInfoDialog_GeneratedInjector {
    /**
     * Sets the dialog's injected members from the fragment component's bindings.
     */
    fun injectWalletInfoDialog(dialog: WalletInfoDialog)
}
