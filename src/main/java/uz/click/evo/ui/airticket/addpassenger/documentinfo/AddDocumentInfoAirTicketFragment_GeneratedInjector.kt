/*
 * Declares the injection method that Hilt's fragment component implements;
 * Hilt_AddDocumentInfoAirTicketFragment casts its component to this type and calls it on first
 * attach to fill the fragment's injected fields.
 */
package uz.click.evo.ui.airticket.addpassenger.documentinfo

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects AddDocumentInfoAirTicketFragment through this entry point.
 */
@OriginatingElement(topLevelClass = AddDocumentInfoAirTicketFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface AddDocumentInfoAirTicketFragment_GeneratedInjector {
    fun injectAddDocumentInfoAirTicketFragment(fragment: AddDocumentInfoAirTicketFragment)
}
