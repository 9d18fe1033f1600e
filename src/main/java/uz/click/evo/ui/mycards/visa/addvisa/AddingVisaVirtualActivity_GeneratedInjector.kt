/*
 * InstallIn adds this entry point to the activity-scoped Hilt component, and
 * Hilt_AddingVisaVirtualActivity casts its component to it to inject itself.
 */
package uz.click.evo.ui.mycards.visa.addvisa

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AddingVisaVirtualActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AddingVisaVirtualActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AddingVisaVirtualActivity_GeneratedInjector {
    /**
     * Sets the activity's injected members from the activity component's bindings.
     */
    fun injectAddingVisaVirtualActivity(activity: AddingVisaVirtualActivity)
}
