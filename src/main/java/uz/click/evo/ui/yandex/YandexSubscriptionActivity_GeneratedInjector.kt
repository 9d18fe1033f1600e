/*
 * Entry point installed in the activity component. Hilt_YandexSubscriptionActivity casts its
 * component to this interface and calls it once for each activity instance.
 */
package uz.click.evo.ui.yandex

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects YandexSubscriptionActivity through this entry point.
 */
@OriginatingElement(topLevelClass = YandexSubscriptionActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface YandexSubscriptionActivity_GeneratedInjector {
    fun injectYandexSubscriptionActivity(activity: YandexSubscriptionActivity)
}
