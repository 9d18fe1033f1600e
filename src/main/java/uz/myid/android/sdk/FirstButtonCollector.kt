/*
 * Reduces each list of services to a button built from its first entry and forwards null
 * downstream when the list is empty.
 */
package uz.myid.android.sdk

import kotlinx.coroutines.flow.FlowCollector
import uz.click.evo.data.local.dto.menu.MenuButtonDto
import uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity
import uz.click.evo.data.local.entity.menuV2.toMenuButton

internal class FirstButtonCollector(
    private val collector: kotlinx.coroutines.flow.FlowCollector<MenuButtonDto?>,
) : FlowCollector<List<MenuServiceV2Entity>> {
    override suspend fun emit(value: List<MenuServiceV2Entity>) {
        val entity = value.firstOrNull()
        // Only the first element is converted, and the rest of the list is ignored.
        val result = if (entity != null) entity.toMenuButton() else null
        collector.emit(result)
    }
}
