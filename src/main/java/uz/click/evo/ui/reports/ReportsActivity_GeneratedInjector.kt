/*
 * Hilt_ReportsActivity.inject() casts the activity component to this interface to reach the method
 * below.
 */
package uz.click.evo.ui.reports

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects ReportsActivity through this entry point.
 */
@OriginatingElement(topLevelClass = ReportsActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface ReportsActivity_GeneratedInjector {
    /**
     * Runs once per activity, guarded by the base class's injected flag.
     */
    fun injectReportsActivity(activity: ReportsActivity)
}
