/*
 * Hilt_TicketTashtransActivity.inject() casts the activity component to this interface, which
 * works because @InstallIn installs it there.
 */
package uz.click.evo.ui.reports.tashtrans

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects TicketTashtransActivity through this entry point.
 */
@OriginatingElement(topLevelClass = TicketTashtransActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface TicketTashtransActivity_GeneratedInjector {
    /**
     * Called at most once per activity, guarded by the base class's injected flag.
     */
    fun injectTicketTashtransActivity(activity: TicketTashtransActivity)
}
