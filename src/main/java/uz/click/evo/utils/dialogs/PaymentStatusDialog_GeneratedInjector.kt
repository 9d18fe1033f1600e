/*
 * Through @InstallIn, the fragment component implements this interface, so calling
 * injectPaymentStatusDialog with a dialog fills that dialog's injected members.
 */
package uz.click.evo.utils.dialogs

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects PaymentStatusDialog through this entry point.
 */
@OriginatingElement(topLevelClass = PaymentStatusDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface PaymentStatusDialog_GeneratedInjector {
    fun injectPaymentStatusDialog(dialog: PaymentStatusDialog)
}
