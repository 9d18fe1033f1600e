/*
 * InstallIn adds this entry point to the activity-scoped Hilt component, and
 * Hilt_Visa3DSConfirmActivity casts its component to this interface to inject itself.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.visa3ds

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects Visa3DSConfirmActivity through this entry point.
 */
@OriginatingElement(topLevelClass = Visa3DSConfirmActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface Visa3DSConfirmActivity_GeneratedInjector {
    /**
     * Sets the activity's injected members from the activity component's bindings.
     */
    fun injectVisa3DSConfirmActivity(activity: Visa3DSConfirmActivity)
}
