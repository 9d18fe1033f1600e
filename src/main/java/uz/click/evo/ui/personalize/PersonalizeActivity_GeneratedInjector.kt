/*
 * Has one method, which the activity component implements through @InstallIn. Calling it fills
 * PersonalizeActivity's @Inject members.
 */
package uz.click.evo.ui.personalize

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects PersonalizeActivity through this entry point.
 */
@OriginatingElement(topLevelClass = PersonalizeActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface PersonalizeActivity_GeneratedInjector {
    fun injectPersonalizeActivity(activity: PersonalizeActivity)
}
