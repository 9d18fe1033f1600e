package uz.myid.android.sdk

/**
 * The one-off events of the main page's My Auto widget, written from MyAutoViewModel and its
 * route: a tap on the widget opens the mini app at its address.
 */
sealed interface WidgetEvent {
    data class MiniAppSelected(val url: String) : WidgetEvent
}
