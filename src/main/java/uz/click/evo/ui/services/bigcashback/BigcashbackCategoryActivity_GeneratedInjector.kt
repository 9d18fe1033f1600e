/*
 * Lets the activity component fill BigcashbackCategoryActivity's injected members:
 * Hilt_BigcashbackCategoryActivity.inject casts the component to this type and calls its single
 * method.
 */
package uz.click.evo.ui.services.bigcashback

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects BigcashbackCategoryActivity through this entry point.
 */
@OriginatingElement(topLevelClass = BigcashbackCategoryActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface BigcashbackCategoryActivity_GeneratedInjector {
    /**
     * Called at most once per activity instance, because the base's injected flag guards the call.
     */
    fun injectBigcashbackCategoryActivity(activity: BigcashbackCategoryActivity)
}
