package uz.myid.android.sdk

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint
import uz.click.evo.ui.web.actions.WebPartRatingFragment

/**
 * The fragment component injects WebPartRatingFragment through this entry point (Hilt_WebPartRatingFragment).
 */
@OriginatingElement(topLevelClass = WebPartRatingFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface WebPartRatingFragmentInjector {
    fun injectWebPartRatingFragment(fragment: WebPartRatingFragment)
}
