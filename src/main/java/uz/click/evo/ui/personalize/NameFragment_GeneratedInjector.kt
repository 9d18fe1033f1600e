/*
 * Declares one members-injection method, which fills NameFragment's @Inject members. It is
 * internal, so only code in the same module can see or call it.
 */
package uz.click.evo.ui.personalize

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects NameFragment through this entry point.
 */
@OriginatingElement(topLevelClass = NameFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
internal interface NameFragment_GeneratedInjector {
    fun injectNameFragment(fragment: NameFragment)
}
