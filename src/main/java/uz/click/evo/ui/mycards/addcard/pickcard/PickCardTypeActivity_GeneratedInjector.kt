/*
 * InstallIn adds this entry point to the activity-scoped Hilt component, so that component can be
 * cast to it and given a PickCardTypeActivity to inject.
 */
package uz.click.evo.ui.mycards.addcard.pickcard

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects PickCardTypeActivity through this entry point.
 */
@OriginatingElement(topLevelClass = PickCardTypeActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface PickCardTypeActivity_GeneratedInjector {
    /**
     * Sets the activity's injected members from the activity component's bindings.
     */
    fun injectPickCardTypeActivity(activity: PickCardTypeActivity)
}
