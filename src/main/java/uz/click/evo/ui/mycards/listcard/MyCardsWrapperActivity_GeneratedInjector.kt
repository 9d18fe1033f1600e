/*
 * InstallIn adds this entry point to the activity-scoped Hilt component, and
 * Hilt_MyCardsWrapperActivity casts its component to it to inject itself.
 */
package uz.click.evo.ui.mycards.listcard

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects MyCardsWrapperActivity through this entry point.
 */
@OriginatingElement(topLevelClass = MyCardsWrapperActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface MyCardsWrapperActivity_GeneratedInjector {
    /**
     * Sets the activity's injected members from the activity component's bindings.
     */
    fun injectMyCardsWrapperActivity(activity: MyCardsWrapperActivity)
}
