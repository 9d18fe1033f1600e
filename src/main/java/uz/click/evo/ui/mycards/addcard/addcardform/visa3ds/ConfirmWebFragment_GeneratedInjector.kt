/*
 * InstallIn adds this entry point to the fragment-scoped Hilt component, so that component can be
 * cast to it and handed a ConfirmWebFragment.
 */
package uz.click.evo.ui.mycards.addcard.addcardform.visa3ds

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects ConfirmWebFragment through this entry point.
 */
@OriginatingElement(topLevelClass = ConfirmWebFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface ConfirmWebFragment_GeneratedInjector {
    /**
     * Sets the fragment's injected members from the fragment component's bindings.
     */
    fun injectConfirmWebFragment(fragment: ConfirmWebFragment)
}
