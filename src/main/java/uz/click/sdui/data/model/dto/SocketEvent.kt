/*
 * Carries an event name, div card id and payload; as a plain class it lacks generated equals and
 * copy.
 */
package uz.click.sdui.data.model.dto

class SocketEvent(
    val event: String,
    val divCardId: String,
    val payload: EventPayload
)
