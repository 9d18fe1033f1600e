/*
 * Entry point installed in ActivityComponent; Hilt_MyHomeWrapperActivity casts its component here
 * to inject MyHomeWrapperActivity.
 */
package uz.click.evo.ui.myhome

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects MyHomeWrapperActivity through this entry point.
 */
@OriginatingElement(topLevelClass = MyHomeWrapperActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface MyHomeWrapperActivity_GeneratedInjector {
    fun injectMyHomeWrapperActivity(activity: MyHomeWrapperActivity)
}
