/*
 * InstallIn adds this entry point to the fragment-scoped Hilt component, so that component can be
 * cast to it and handed a WalletNullifyBalanceDialog to inject.
 */
package uz.click.evo.ui.mycards.cardinfo.dialog

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects WalletNullifyBalanceDialog through this entry point.
 */
@OriginatingElement(topLevelClass = WalletNullifyBalanceDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface WalletNullifyBalanceDialog_GeneratedInjector {
    /**
     * Sets the dialog's injected members from the fragment component's bindings.
     */
    fun injectWalletNullifyBalanceDialog(dialog: WalletNullifyBalanceDialog)
}
