/*
 * Lists the three booking stages; their ordinals follow declaration order.
 */
package uz.click.evo.ui.airticket.booking

enum class BookingState {

    CHECK_ROUTE,
    PASSENGERS,
    CONFIRMATION_DETAIL

}
