/*
 * Hilt_DetailStoriesFromNotificationActivity casts its activity component to this interface and
 * calls its single method once per instance. @InstallIn(ActivityComponent::class) is what makes
 * that component implement it.
 */
package uz.click.evo.ui.stories.fromnotification

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects DetailStoriesFromNotificationActivity through this entry point.
 */
@OriginatingElement(topLevelClass = DetailStoriesFromNotificationActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface DetailStoriesFromNotificationActivity_GeneratedInjector {
    /**
     * The argument comes from an unchecked cast of the Hilt base, so it must really be a
     * DetailStoriesFromNotificationActivity.
     */
    fun injectDetailStoriesFromNotificationActivity(activity: DetailStoriesFromNotificationActivity)
}
