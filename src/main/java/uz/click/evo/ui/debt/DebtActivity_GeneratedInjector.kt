/*
 * Entry point installed in the activity component, so that component implements it. Casting the
 * component to this type and calling its method fills DebtActivity's injected fields.
 */
package uz.click.evo.ui.debt

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects DebtActivity through this entry point.
 */
@OriginatingElement(topLevelClass = DebtActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface DebtActivity_GeneratedInjector {
    fun injectDebtActivity(activity: DebtActivity)
}
