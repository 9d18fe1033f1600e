/*
 * InstallIn adds this entry point to the activity-scoped Hilt component, and
 * Hilt_CardAddedActivity casts its component to it to inject itself.
 */
package uz.click.evo.ui.mycards.addcard.cardadded

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects CardAddedActivity through this entry point.
 */
@OriginatingElement(topLevelClass = CardAddedActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface CardAddedActivity_GeneratedInjector {
    /**
     * Sets the activity's injected members from the activity component's bindings.
     */
    fun injectCardAddedActivity(activity: CardAddedActivity)
}
