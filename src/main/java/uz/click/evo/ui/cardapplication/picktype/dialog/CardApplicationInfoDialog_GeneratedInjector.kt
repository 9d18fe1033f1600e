/*
 * Installed in the Hilt FragmentComponent, which therefore implements this interface. Code holding
 * that component casts it to this type to inject CardApplicationInfoDialog.
 */
package uz.click.evo.ui.cardapplication.picktype.dialog

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects CardApplicationInfoDialog through this entry point.
 */
@OriginatingElement(topLevelClass = CardApplicationInfoDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface CardApplicationInfoDialog_GeneratedInjector {
    /**
     * Receives the dialog whose injected members the fragment component fills.
     */
    fun injectCardApplicationInfoDialog(dialog: CardApplicationInfoDialog)
}
