/*
 * Hilt's OriginatingElement links this interface to PickAirWayDialog, and InstallIn places it in
 * FragmentComponent, so that component implements the inject method for the dialog.
 */
package uz.myid.android.sdk

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import uz.click.evo.ui.airticket.tickets.dialog.PickAirWayDialog

/**
 * The fragment component injects PickAirWayDialog through this entry point.
 */
@OriginatingElement(topLevelClass = PickAirWayDialog::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
internal interface PickAirWayDialog_GeneratedInjector {
    fun injectPickAirWayDialog(dialog: PickAirWayDialog)
}
