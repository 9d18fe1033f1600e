/*
 * Declares the one method Hilt's activity component uses to fill MenuServicesActivity's fields.
 * Hilt_MenuServicesActivity casts its generated component to this type before calling it.
 */
package uz.click.evo.ui.more

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects MenuServicesActivity through this entry point.
 */
@OriginatingElement(topLevelClass = MenuServicesActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface MenuServicesActivity_GeneratedInjector {
    fun injectMenuServicesActivity(activity: MenuServicesActivity)
}
