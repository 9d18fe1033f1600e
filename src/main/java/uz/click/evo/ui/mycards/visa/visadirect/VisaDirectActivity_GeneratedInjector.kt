/*
 * Entry point installed in ActivityComponent; Hilt_VisaDirectActivity casts its generated
 * component to it to inject VisaDirectActivity.
 */
package uz.click.evo.ui.mycards.visa.visadirect

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects VisaDirectActivity through this entry point.
 */
@OriginatingElement(topLevelClass = VisaDirectActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface VisaDirectActivity_GeneratedInjector {
    /**
     * Called once per activity instance by the base class's guarded inject().
     */
    fun injectVisaDirectActivity(activity: VisaDirectActivity)
}
