/*
 * Pairs a menu service entity with an event count entity that may be null.
 */
package uz.click.evo.data.local.entity.menuservices

import uz.click.evo.data.local.entity.EventCountEntity

data class MenuServiceWithEvents(
    val service: MenuServiceEntity,

    val events: EventCountEntity?
)
