/*
 * Lists the kinds of event, with UNKNOWN as the default that EventDto starts from.
 */
package uz.click.evo.data.local.dto.event

enum class EventType {
    INVOICE,TRANSFER,TRANSFER_REQUEST,UNKNOWN
}
