/*
 * Internal like its Hilt base, so the interface and the activity it injects are visible only
 * within the module.
 */
package uz.click.evo.ui.loyaltycard.mycards

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects MyCardsLoyaltyActivity through this entry point.
 */
@OriginatingElement(topLevelClass = MyCardsLoyaltyActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
internal interface MyCardsLoyaltyActivity_GeneratedInjector {
    /**
     * Called from Hilt_MyCardsLoyaltyActivity.inject(), once per instance.
     */
    fun injectMyCardsLoyaltyActivity(activity: MyCardsLoyaltyActivity)
}
