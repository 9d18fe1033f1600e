/*
 * Hilt reads the annotations below and makes the fragment component implement this interface,
 * tying it to WebPartAboutFragment through OriginatingElement.
 */
package uz.myid.android.sdk

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import uz.click.evo.ui.web.actions.WebPartAboutFragment

/**
 * The fragment component injects WebPartAboutFragment through this entry point (Hilt_WebPartAboutFragment).
 */
@OriginatingElement(topLevelClass = WebPartAboutFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface WebPartAboutFragmentInjector {
    /**
     * Takes the fragment instance whose injected members the component fills.
     */
    fun injectWebPartAboutFragment(fragment: WebPartAboutFragment)
}
