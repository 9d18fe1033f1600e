/*
 * Declares the Hilt entry point in the fragment component; Hilt_GenderPickerFragment casts its
 * generated component to this interface before calling its method.
 */
package uz.click.evo.ui.personalize

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects GenderPickerFragment through this entry point.
 */
@OriginatingElement(topLevelClass = GenderPickerFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
internal interface GenderPickerFragment_GeneratedInjector {
    /**
     * Called once per fragment from injectFragment, guarded by that class's injected flag.
     */
    fun injectGenderPickerFragment(fragment: GenderPickerFragment)
}
