/*
 * Hilt_FromHomeActivity.inject reaches this interface by casting generatedComponent(), and calls
 * injectFromHomeActivity once per activity, after a context is attached.
 */
package uz.click.evo.ui.promo.promofromhome

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects FromHomeActivity through this entry point.
 */
@OriginatingElement(topLevelClass = FromHomeActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface FromHomeActivity_GeneratedInjector {
    fun injectFromHomeActivity(activity: FromHomeActivity)
}
