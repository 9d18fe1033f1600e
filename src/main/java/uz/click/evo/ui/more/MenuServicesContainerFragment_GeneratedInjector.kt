/*
 * Declares the single method by which Hilt's fragment component injects
 * MenuServicesContainerFragment. Hilt_MenuServicesContainerFragment.injectFragment casts the
 * generated component to this interface and calls it once.
 */
package uz.click.evo.ui.more

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects MenuServicesContainerFragment through this entry point.
 */
@OriginatingElement(topLevelClass = MenuServicesContainerFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface MenuServicesContainerFragment_GeneratedInjector {
    fun injectMenuServicesContainerFragment(fragment: MenuServicesContainerFragment)
}
