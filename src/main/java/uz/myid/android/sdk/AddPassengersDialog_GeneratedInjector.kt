package uz.myid.android.sdk

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import uz.click.evo.ui.airticket.tickets.dialog.AddPassengersDialog

/**
 * The fragment component injects AddPassengersDialog through this entry point.
 */
@OriginatingElement(topLevelClass = AddPassengersDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
internal interface AddPassengersDialog_GeneratedInjector {
    fun injectAddPassengersDialog(dialog: AddPassengersDialog)
}
