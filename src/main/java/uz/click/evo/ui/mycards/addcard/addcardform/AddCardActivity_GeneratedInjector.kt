/*
 * The InstallIn annotation adds this entry point to the activity-scoped Hilt component, so whoever
 * holds that component can cast it to this interface and pass in an AddCardActivity.
 */
package uz.click.evo.ui.mycards.addcard.addcardform

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AddCardActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AddCardActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AddCardActivity_GeneratedInjector {
    /**
     * Sets the activity's injected members from the activity component's bindings.
     */
    fun injectAddCardActivity(activity: AddCardActivity)
}
