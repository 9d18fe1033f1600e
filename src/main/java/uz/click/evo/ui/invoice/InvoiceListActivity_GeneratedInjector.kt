/*
 * Hilt_InvoiceListActivity casts its activity component to this interface, which the component
 * implements because of @InstallIn(ActivityComponent).
 */
package uz.click.evo.ui.invoice

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects InvoiceListActivity through this entry point.
 */
@OriginatingElement(topLevelClass = InvoiceListActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface InvoiceListActivity_GeneratedInjector {
    /**
     * Populates the given activity's injected fields.
     */
    fun injectInvoiceListActivity(activity: InvoiceListActivity)
}
