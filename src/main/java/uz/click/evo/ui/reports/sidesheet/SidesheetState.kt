/*
 * Three side-sheet states: main filter, date filter, card picker.
 */
package uz.click.evo.ui.reports.sidesheet

enum class SidesheetState {
    FILTER_MAIN, FILTER_BY_DATE, FILTER_CARD_PICKER
}
