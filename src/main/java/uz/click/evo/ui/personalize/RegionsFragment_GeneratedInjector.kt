/*
 * Hilt_RegionsFragment.injectFragment casts generatedComponent() to this interface and calls its
 * one method once, on the fragment's first attach, passing itself cast to RegionsFragment.
 */
package uz.click.evo.ui.personalize

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects RegionsFragment through this entry point.
 */
@OriginatingElement(topLevelClass = RegionsFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface RegionsFragment_GeneratedInjector {
    fun injectRegionsFragment(fragment: RegionsFragment)
}
