/*
 * The activity component implements this through @InstallIn(ActivityComponent::class); casting the
 * component to this type and calling its method fills NotificationSettingsActivity's injected
 * members.
 */
package uz.click.evo.ui.settings.notification

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects NotificationSettingsActivity through this entry point.
 */
@OriginatingElement(topLevelClass = NotificationSettingsActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface NotificationSettingsActivity_GeneratedInjector {
    fun injectNotificationSettingsActivity(activity: NotificationSettingsActivity)
}
