/*
 * Adapts a plain callback into a flow collector, passing each emitted menu event straight to the
 * handler.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.ui.navigator.menu.MenuEvent

internal class MenuEventCollector(
    private val handler: (MenuEvent) -> Unit,
) : FlowCollector<MenuEvent> {
    override suspend fun emit(value: MenuEvent) {
        handler(value)
    }
}
