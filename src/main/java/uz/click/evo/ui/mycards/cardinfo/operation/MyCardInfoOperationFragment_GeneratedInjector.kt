/*
 * InstallIn adds this entry point to the fragment-scoped Hilt component, so that component can be
 * cast to it and handed a MyCardInfoOperationFragment to inject.
 */
package uz.click.evo.ui.mycards.cardinfo.operation

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects MyCardInfoOperationFragment through this entry point.
 */
@OriginatingElement(topLevelClass = MyCardInfoOperationFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
interface MyCardInfoOperationFragment_GeneratedInjector {
    /**
     * Sets the fragment's injected members from the fragment component's bindings.
     */
    fun injectMyCardInfoOperationFragment(fragment: MyCardInfoOperationFragment)
}
