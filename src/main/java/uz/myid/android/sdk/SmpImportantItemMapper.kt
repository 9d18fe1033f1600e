/*
 * Converts a stored important-item entity into its DTO. It copies fields in constructor order and
 * passes source and groupType through ServiceCategory4.fromApi instead of copying them raw.
 */
package uz.myid.android.sdk

import uz.click.evo.data.local.entity.smp.SmpImportantItemEntity

class SmpImportantItemMapper {
    operator fun invoke(entity: SmpImportantItemEntity): SmpImportantItemDto {
        // The same converter object serves both the source and the group type fields.
        val fromApi = ServiceCategory4
        return SmpImportantItemDto(
            entity.eventId,
            entity.title,
            entity.description,
            entity.level,
            entity.icon,
            entity.amount,
            entity.deeplink,
            fromApi.fromApi(entity.source),
            entity.payDeeplink,
            entity.dateLabel,
            entity.groupId,
            entity.groupTitle,
            fromApi.fromApi(entity.groupType),
            entity.groupDeeplink
        )
    }
}
