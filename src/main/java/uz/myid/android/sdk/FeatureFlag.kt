package uz.myid.android.sdk

/**
 * The developer feature flags that ConfigProvider2 answers, each with the value it has until one
 * is set.
 */
enum class FeatureFlag(val defaultValue: Boolean = false) {
    ENABLED_PAYMENT_CONFIRM_COMPOSE_MIGRATION,
    ENABLED_NAVIGATOR_ROOT_COMPOSE,
    ENABLED_OFFLINE_SCREENS_COMPOSE_MIGRATION,
    ENABLED_MY_CARDS_COMPOSE_MIGRATION,
    ENABLED_MY_AUTO,
    ENABLED_BOTTOM_SHEET_ON_MAIN_SCREEN,
    ENABLED_ONBOARDING,
    ENABLED_MY_CLICK_ENTRY_POINT_REFRESHING,
    ENABLED_MINI_APP_OFFER,
    ENABLED_MENU_SERVICE_MIGRATION_COMPOSE,
}
