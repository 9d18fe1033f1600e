/*
 * Pairs each ticket type with a string code; DEFAULT carries "ST".
 */
package uz.click.evo.data.local.dto.airticket

enum class TicketType(val value: String) {
    DEFAULT("ST"),
    LT("LT"),
    NB("NB")
}
