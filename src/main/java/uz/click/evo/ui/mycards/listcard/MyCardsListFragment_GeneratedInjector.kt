package uz.click.evo.ui.mycards.listcard

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects MyCardsListFragment (its appEventAnalytics) through this entry point.
 */
@OriginatingElement(topLevelClass = MyCardsListFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface MyCardsListFragment_GeneratedInjector {
    fun injectMyCardsListFragment(fragment: MyCardsListFragment)
}
