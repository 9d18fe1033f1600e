/*
 * InstallIn adds this entry point to the activity-scoped Hilt component, and
 * Hilt_MyCardInfoWrapperActivity casts its component to it to inject itself.
 */
package uz.click.evo.ui.mycards.cardinfo

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects MyCardInfoWrapperActivity through this entry point.
 */
@OriginatingElement(topLevelClass = MyCardInfoWrapperActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface MyCardInfoWrapperActivity_GeneratedInjector {
    /**
     * Sets the activity's injected members from the activity component's bindings.
     */
    fun injectMyCardInfoWrapperActivity(activity: MyCardInfoWrapperActivity)
}
