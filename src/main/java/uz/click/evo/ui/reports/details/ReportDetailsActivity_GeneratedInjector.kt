/*
 * Hilt_ReportDetailsActivity.inject() casts the activity component to this interface; @InstallIn
 * makes the component implement it.
 */
package uz.click.evo.ui.reports.details

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects ReportDetailsActivity through this entry point.
 */
@OriginatingElement(topLevelClass = ReportDetailsActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface ReportDetailsActivity_GeneratedInjector {
    /**
     * Called once per activity, behind the base class's injected flag.
     */
    fun injectReportDetailsActivity(activity: ReportDetailsActivity)
}
