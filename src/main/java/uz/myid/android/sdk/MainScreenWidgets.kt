package uz.myid.android.sdk

/**
 * The widgets the main page can show, in the default order. Written from its callers: the widget
 * settings list (widgetTitleRes, test tags such as "remove_STORIES") and the main page's state.
 */
enum class MainScreenWidgets {
    STORIES,
    PAY_MOBILE,
    FAVORITE_TRANSFER,
    FAVORITES,
    RECENT_PAYS,
    COMMUNAL,
    MY_HOME,
    NEARBY,
    MY_QR_CODE,
}
