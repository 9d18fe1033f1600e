package uz.myid.android.sdk

/**
 * The widgets the main page can show, in the default order. Written from its callers: the widget
 * settings list (widgetTitleRes, test tags such as "remove_STORIES") and the main page's state;
 * its entries and their order are those of the recovered HomeFeature (left out as its twin).
 */
enum class MainScreenWidgets {
    FAST_OPERATIONS,
    NOTIFY,
    ADS,
    RAMADAN,
    CLIPBOARD,
    MENU_SERVICES,
    PAY_MOBILE,
    STORIES,
    FAVORITE_TRANSFER,
    NEARBY,
    FAVORITES,
    COMMUNAL,
    MY_HOME,
    MY_AUTO,
    MY_QR_CODE,
    RECENT_PAYS,
}
