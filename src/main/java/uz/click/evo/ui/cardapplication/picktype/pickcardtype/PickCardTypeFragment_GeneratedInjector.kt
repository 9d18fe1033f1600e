/*
 * Installed in the Hilt FragmentComponent, which therefore implements this interface. Code holding
 * that component casts it to this type to inject PickCardTypeFragment.
 */
package uz.click.evo.ui.cardapplication.picktype.pickcardtype

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects PickCardTypeFragment through this entry point.
 */
@OriginatingElement(topLevelClass = PickCardTypeFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface PickCardTypeFragment_GeneratedInjector {
    /**
     * Receives the fragment whose injected members the fragment component fills.
     */
    fun injectPickCardTypeFragment(fragment: PickCardTypeFragment)
}
