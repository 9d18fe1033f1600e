/*
 * Installed in the Hilt FragmentComponent, which therefore implements this interface. Code holding
 * that component casts it to this type to inject BankInfoDialog.
 */
package uz.click.evo.ui.cardapplication.picktype.dialog

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects BankInfoDialog through this entry point.
 */
@OriginatingElement(topLevelClass = BankInfoDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface BankInfoDialog_GeneratedInjector {
    /**
     * Receives the dialog whose injected members the fragment component fills.
     */
    fun injectBankInfoDialog(dialog: BankInfoDialog)
}
