/*
 * Entry point installed in ActivityComponent; Hilt_NearbyIndoorActivity casts its generated
 * component here to inject NearbyIndoorActivity.
 */
package uz.click.evo.ui.nearby

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects NearbyIndoorActivity through this entry point.
 */
@OriginatingElement(topLevelClass = NearbyIndoorActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface NearbyIndoorActivity_GeneratedInjector {
    fun injectNearbyIndoorActivity(activity: NearbyIndoorActivity)
}
