package uz.myid.android.sdk

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import uz.click.evo.ui.web.actions.WebPartSupportFragment

/**
 * The fragment component injects WebPartSupportFragment through this entry point (Hilt_WebPartSupportFragment).
 */
@OriginatingElement(topLevelClass = WebPartSupportFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface WebPartSupportFragmentInjector {
    fun injectWebPartSupportFragment(fragment: WebPartSupportFragment)
}
