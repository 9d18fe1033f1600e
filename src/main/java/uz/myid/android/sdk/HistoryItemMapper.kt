/*
 * Maps an API ImportantItem into an SmpImportantItemDto and can tag it with its BlockGroup; the
 * mapper keeps no state, so one instance serves every item.
 */
package uz.myid.android.sdk

class HistoryItemMapper {
  /**
   * Without a group, groupId, groupTitle and groupDeeplink are null and groupType is
   * ServiceCategory4.fromApi(null).
   */
  operator fun invoke(
    apiModel: ImportantItem,
    group: BlockGroup? = null,
  ) = SmpImportantItemDto(
    id = apiModel.id,
    title = apiModel.title,
    description = apiModel.description,
    level = apiModel.level,
    icon = apiModel.icon,
    amount = apiModel.amount,
    deeplink = apiModel.deeplink,
    source = ServiceCategory4.fromApi(apiModel.source),
    payDeeplink = apiModel.payDeeplink,
    dateLabel = apiModel.dateLabel,
    groupId = group?.id,
    groupTitle = group?.title,
    groupType = ServiceCategory4.fromApi(group?.type),
    groupDeeplink = group?.deeplink,
  )
}
