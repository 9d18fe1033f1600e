/*
 * Only the fragment component implements this entry point, so only it can fill
 * IdentificationPaymentStatusDialog's injected members.
 */
package uz.click.evo.ui.identification.payment

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects IdentificationPaymentStatusDialog through this entry point.
 */
@OriginatingElement(topLevelClass = IdentificationPaymentStatusDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface IdentificationPaymentStatusDialog_GeneratedInjector {
    /**
     * The bindings available here include fragment-scoped ones and those of the enclosing
     * components.
     */
    fun injectIdentificationPaymentStatusDialog(dialog: IdentificationPaymentStatusDialog)
}
