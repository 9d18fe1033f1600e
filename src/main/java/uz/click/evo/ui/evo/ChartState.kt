/*
 * Lists three chart states: showing balances, awaiting a server reply, or having no cards.
 */
package uz.click.evo.ui.evo

enum class ChartState {
    SHOW_BALANCE_CHART,
    LOADING_SERVER_RESPONSE,
    EMPTY_CARDS
}
