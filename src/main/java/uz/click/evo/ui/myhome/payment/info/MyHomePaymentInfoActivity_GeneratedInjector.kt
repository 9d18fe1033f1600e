/*
 * Entry point installed in ActivityComponent, implemented by the activity component so
 * MyHomePaymentInfoActivity can be injected through a cast.
 */
package uz.click.evo.ui.myhome.payment.info

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects MyHomePaymentInfoActivity through this entry point.
 */
@OriginatingElement(topLevelClass = MyHomePaymentInfoActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface MyHomePaymentInfoActivity_GeneratedInjector {
    fun injectMyHomePaymentInfoActivity(activity: MyHomePaymentInfoActivity)
}
