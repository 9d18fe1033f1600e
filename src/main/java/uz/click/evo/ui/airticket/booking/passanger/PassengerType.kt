/*
 * Passenger kinds, each with the title code that passenger records carry.
 */
package uz.click.evo.ui.airticket.booking.passanger

enum class PassengerType(val value: String) {
    MALE("MR"),
    FEMALE("MRS"),
    CHILD("CHD"),
    INF("INF")
}
