/*
 * Internal, so visible only within its module. Hilt_DatePickerFragment.injectFragment casts the
 * fragment component to it and calls injectDatePickerFragment once, on the first attach.
 */
package uz.click.evo.ui.personalize.wallet

import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The fragment component injects DatePickerFragment through this entry point.
 */
@OriginatingElement(topLevelClass = DatePickerFragment::class)
@GeneratedEntryPoint
@InstallIn(FragmentComponent::class)
internal interface DatePickerFragment_GeneratedInjector {
    fun injectDatePickerFragment(fragment: DatePickerFragment)
}
