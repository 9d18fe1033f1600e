/*
 * Lists four main-screen widget kinds as fixed constants, ordered as declared.
 */
package uz.click.evo.data.remote.request.widgets

enum class MainScreenWidgetType {
    CLICK_PULSE,
    MYCAR,
    MYHOME,
    AI
}
