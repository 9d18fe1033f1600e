/*
 * Entry point installed in the activity component. Calling injectAddWidgetItemActivity sets the
 * fields that AddWidgetItemActivity marks for injection, from that component.
 */
package uz.click.evo.ui.widget.settings

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.codegen.OriginatingElement
import dagger.hilt.internal.GeneratedEntryPoint

/**
 * The activity component injects AddWidgetItemActivity through this entry point.
 */
@OriginatingElement(topLevelClass = AddWidgetItemActivity::class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent::class)
interface AddWidgetItemActivity_GeneratedInjector {
    fun injectAddWidgetItemActivity(activity: AddWidgetItemActivity)
}
