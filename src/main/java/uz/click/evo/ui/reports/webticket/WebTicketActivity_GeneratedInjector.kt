/*
 * Hilt_WebTicketActivity.inject() casts the activity component to this interface to reach the
 * method below.
 */
package uz.click.evo.ui.reports.webticket

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects WebTicketActivity through this entry point.
 */
@OriginatingElement(topLevelClass = WebTicketActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface WebTicketActivity_GeneratedInjector {
    /**
     * Runs once per activity, behind the base class's injected flag.
     */
    fun injectWebTicketActivity(activity: WebTicketActivity)
}
