/*
 * Converts a HiddenImportantEventResponse into a HiddenImportantEventDto field by field. It
 * renames icon to iconUrl and maps the raw source through ServiceCategory4's fromApi; all other
 * values pass through unchanged.
 */
package uz.myid.android.sdk

class EventMapper :
    Function1<HiddenImportantEventResponse, HiddenImportantEventDto> {

    override fun invoke(apiModel: HiddenImportantEventResponse) = HiddenImportantEventDto(
        eventId = apiModel.eventId,
        title = apiModel.title,
        subtitle = apiModel.subtitle,
        iconUrl = apiModel.icon,
        source = ServiceCategory4.Companion.fromApi(apiModel.source),
        deeplink = apiModel.deeplink,
        remainingDays = apiModel.remainingDays,
        order = apiModel.order
    )
}
