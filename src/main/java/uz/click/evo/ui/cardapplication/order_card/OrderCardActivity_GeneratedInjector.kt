/*
 * Ties OrderCardActivity's injection to the Hilt ActivityComponent: being installed there, the
 * component implements this interface, and Hilt_OrderCardActivity casts the component to this
 * type.
 */
package uz.click.evo.ui.cardapplication.order_card

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects OrderCardActivity through this entry point.
 */
@OriginatingElement(topLevelClass = OrderCardActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface OrderCardActivity_GeneratedInjector {
    /**
     * Called from Hilt_OrderCardActivity.inject once its injected flag is set.
     */
    fun injectOrderCardActivity(activity: OrderCardActivity)
}
